/* Stand-in for the FancyAlertDialog library (not served here): a button's action. */
package com.shashank.sony.fancydialoglib;

public interface FancyAlertDialogListener {
    void OnClick();
}
