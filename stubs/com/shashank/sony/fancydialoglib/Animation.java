/* Stand-in for the FancyAlertDialog library (not served here): how the dialog comes in. */
package com.shashank.sony.fancydialoglib;

public enum Animation {
    POP, SIDE, SLIDE
}
