/*
 * Sets a Toolbar's title, installs it as the activity's support action bar and, when navigate is
 * true, adds a navigation icon whose click calls the activity's onBackPressed. Every overload ends
 * in the five-argument version, filling in defaults on the way: an empty title, navigate set to
 * true when only a title is given, and R.drawable.back as the icon.
 */
package com.fennotra.afa.buyers.afa_buyers.util;

import android.support.annotation.DrawableRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fennotra.afa.buyers.afa_buyers.R;

public class ToolbarUtil {
    public static void configToolbar(Toolbar toolbar, final AppCompatActivity context, String title, boolean navigate, @DrawableRes int indicatorId) {
        toolbar.setTitle(title);
        context.setSupportActionBar(toolbar);
        // When navigate is false the navigation icon and listener are left untouched, so any set
        // earlier stay in place.
        if (navigate) {
            ActionBar supportActionBar = context.getSupportActionBar();
            // getSupportActionBar can return null, so the home-as-up flag is only set when a bar
            // exists.
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationIcon(indicatorId);

            // Clicking the icon goes through onBackPressed, so the activity's own back handling
            // runs.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.onBackPressed();
                }
            });
        }
    }

    public static void configToolbar(Toolbar toolbar, AppCompatActivity context, String title, boolean navigate) {
        configToolbar(toolbar, context, title, navigate, R.drawable.back);
    }

    /**
     * Empty title, with the R.drawable.back icon when navigate is true.
     */
    public static void configToolbar(Toolbar toolbar, AppCompatActivity context, boolean navigate) {
        configToolbar(toolbar, context, "", navigate);
    }

    public static void configToolbar(Toolbar toolbar, AppCompatActivity context, String title) {
        configToolbar(toolbar, context, title, true);
    }

    /**
     * Empty title with back navigation on, through the title-only overload.
     */
    public static void configToolbar(Toolbar toolbar, AppCompatActivity context) {
        configToolbar(toolbar, context, "");
    }

    /**
     * Custom navigation icon without a title.
     */
    public static void configToolbar(Toolbar toolbar, AppCompatActivity context, boolean navigate, @DrawableRes int indicatorId) {
        configToolbar(toolbar, context, "", navigate, indicatorId);
    }



}
