package com.torletor.postmedia.socialmediapostmaker.model;

/**
 * A background category entry; BackgroundImagePickActivity only declares a list of it.
 */
public class CatModel {
}
