#include <jni.h>

/* The background catalogue's address is a build setting: pom.xml passes it in as CATALOGUE_URL. */
#ifndef CATALOGUE_URL
#error "CATALOGUE_URL must name the background catalogue"
#endif

JNIEXPORT jstring JNICALL
Java_com_torletor_postmedia_socialmediapostmaker_activity_BackgroundImagePickActivity_Background(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, CATALOGUE_URL);
}
