/*
 * Stand-in for the FancyAlertDialog library (not served here): build() shows a dialog with a
 * coloured head holding the icon, the title, the message and two buttons, each of which runs its
 * listener and closes the dialog. The animation is taken and not played.
 */
package com.shashank.sony.fancydialoglib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyAlertDialog {

    private FancyAlertDialog() {
    }

    public static class Builder {
        private final Activity activity;
        private String title, message, positiveText, negativeText;
        private int backgroundColor = Color.DKGRAY, positiveBackground = Color.DKGRAY, icon;
        private Icon iconVisibility = Icon.Gone;
        private boolean cancellable = true;
        private FancyAlertDialogListener positiveListener, negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnBackground(int color) {
            this.positiveBackground = color;
            return this;
        }

        public Builder setPositiveBtnText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setNegativeBtnText(String text) {
            this.negativeText = text;
            return this;
        }

        /**
         * The stub drops the argument, so no pop, side or slide animation runs, unlike the
         * library, which plays it as the dialog opens.
         */
        public Builder setAnimation(Animation animation) {
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder setIcon(int icon, Icon visibility) {
            this.icon = icon;
            this.iconVisibility = visibility;
            return this;
        }

        public Builder OnPositiveClicked(FancyAlertDialogListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder OnNegativeClicked(FancyAlertDialogListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public FancyAlertDialog build() {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancellable);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            ImageView head = new ImageView(activity);
            head.setBackgroundColor(backgroundColor);
            if (iconVisibility == Icon.Visible) {
                head.setImageResource(icon);
            }
            root.addView(head, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200));
            for (String text : new String[]{title, message}) {
                TextView view = new TextView(activity);
                view.setText(text);
                view.setTextColor(Color.BLACK);
                view.setGravity(Gravity.CENTER);
                view.setPadding(24, 24, 24, 0);
                root.addView(view);
            }
            LinearLayout buttons = new LinearLayout(activity);
            buttons.setGravity(Gravity.END);
            // The negative button is always light grey in this stub, while the library's builder
            // also takes a colour for the negative button.
            buttons.addView(button(dialog, android.R.id.button2, negativeText, Color.LTGRAY, negativeListener));
            buttons.addView(button(dialog, android.R.id.button1, positiveText, positiveBackground, positiveListener));
            root.addView(buttons);

            dialog.setContentView(root);
            dialog.show();
            return new FancyAlertDialog();
        }

        private Button button(final Dialog dialog, int id, String text, int color, final FancyAlertDialogListener listener) {
            Button button = new Button(activity);
            button.setId(id);
            button.setText(text);
            button.setBackgroundColor(color);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnClick();
                    }
                    dialog.dismiss();
                }
            });
            return button;
        }
    }
}
