package com.torletor.postmedia.socialmediapostmaker.model;

/**
 * A template category tile: the name and image that BackgroundMainModel already carries.
 */
public class ReadyMadeCategoryModel extends BackgroundMainModel {
}
