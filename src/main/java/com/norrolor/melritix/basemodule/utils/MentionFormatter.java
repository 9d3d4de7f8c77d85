/*
 * Converts stored mention markup in comment text into a bold display span, and builds that markup
 * from a user's name.
 */
package com.norrolor.melritix.basemodule.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.Comment;

public class MentionFormatter {
    // mentions are stored as "@@@name## "; shown as a bold "@name"
    public static SpannableString formatComment(Comment comment){
        SpannableString sStr = new SpannableString(comment.Text);
        if(comment.Text.contains("@@@") && comment.Text.contains("##")){

            String regex = comment.Text.replace("@@@","@");
            // Replacing "##" with two spaces keeps its length, so this index still marks where the
            // name ends in the final text.
            int lastIndexOfIdentifier = regex.lastIndexOf("##");
            regex = regex.replace("##","  ");

            sStr = new SpannableString(regex);
            // For "@@@user1## hi" the text becomes "@user1   hi", the start is 0 and the end 6, so
            // "@user1" is bold.
            sStr.setSpan(new StyleSpan(Typeface.BOLD),comment.Text.indexOf("@"),lastIndexOfIdentifier,0);
        }

        return sStr;
    }

    public static String createMentionPrefix(AppUser user){
        // A null user gives an empty string, so callers can prepend the result unconditionally.
        return ((user!=null)?"@@@"+user.getName()+"## ":"");
    }
}
