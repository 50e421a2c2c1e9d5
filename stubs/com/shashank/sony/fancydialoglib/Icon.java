/* Stand-in for the FancyAlertDialog library (not served here): whether the icon shows. */
package com.shashank.sony.fancydialoglib;

public enum Icon {
    Visible, Gone
}
