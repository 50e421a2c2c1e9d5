/*
 * Holds one app-wide static list of MoreAppModel entries, shared by every caller.
 */
package com.torletor.postmedia.socialmediapostmaker.model;

import java.util.ArrayList;

public class Comman {
    public  static ArrayList<MoreAppModel> arrayMore = new ArrayList<>();
}
