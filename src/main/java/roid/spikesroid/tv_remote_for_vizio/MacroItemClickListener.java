/*
 * Turns a tapped list position and the text of fillDelayText before its last space into a
 * "position:interval" entry. Mode 0 appends the entry to macroText and starts task 0. Mode 1
 * splices it into the macroDataBase preference string, saves that string, copies it to macroData
 * and starts task 1 for buttonIndex. In both modes pendingCount takes the position, and the dialog
 * closes afterwards.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

class MacroItemClickListener implements AdapterView.OnItemClickListener {
    private final int buttonIndex;
    private final int mode;
    private final Dialog dialog;
    private final int seq;

    final MainActivity activity;

    MacroItemClickListener(MainActivity activity, int mode, int buttonIndex, int seq, Dialog dialog) {
        this.activity = activity;
        this.mode = mode;
        this.buttonIndex = buttonIndex;
        this.seq = seq;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (this.mode == 0) {
            this.activity.pendingCount = position;
            String interval = this.activity.fillDelayText.getText().toString();
            // Keeps only the text before the last space, so fillDelayText must contain a space or
            // substring gets -1 and throws.
            interval = interval.substring(0, interval.lastIndexOf(" "));
            // For position 2 and interval "5", this appends "2:5;" to macroText.
            this.activity.macroText = new StringBuilder(String.valueOf(this.activity.macroText)).append(position).append(":").append(interval).append(";").toString();
            this.activity.startTask(0, 0);
        } else if (this.mode == 1) {
            System.out.println("=====>Button:" + this.buttonIndex + ", seq:" + this.seq);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.appContext);
            SharedPreferences.Editor editor = this.activity.preferences.edit();
            String storedMacros = prefs.getString("macroDataBase", "NULL");
            System.out.println("=====>selectedFilesTemp:" + storedMacros);
            // The stored string is read as '#'-separated groups, and this index ends the prefix
            // used to find the group for buttonIndex.
            int indexLimit = this.activity.indexOfNth(storedMacros, '#', this.buttonIndex);
            System.out.println("--->" + indexLimit);
            String part1 = storedMacros.substring(0, indexLimit);
            int finalIndex;
            String temp;
            int colonIndex;
            // Both branches find the seq-th ';' inside temp, which is the text after the last '#'
            // in part1, and fall back to temp's end; only the offset conversion differs.
            if (this.buttonIndex != 0) {
                int index1 = this.activity.indexOfNth(storedMacros, '#', this.buttonIndex - 1);
                System.out.println("\n\n======>>>index1:-\n" + index1 + "\n\n");
                temp = part1.substring(part1.lastIndexOf("#") + 1, part1.length());
                colonIndex = this.activity.indexOfNth(temp, ';', this.seq);
                if (colonIndex == -1) {
                    colonIndex = temp.length();
                }
                System.out.println("\n\n======>>>colonIndex:-\n" + colonIndex + "\n\n");
                // Shifts the offset within temp to one within storedMacros, past the '#' at
                // index1; for example, index1 10 and colonIndex 4 give 15.
                finalIndex = (colonIndex + index1) + 1;
            } else {
                // When part1 holds no '#', lastIndexOf gives -1, temp equals part1, and its
                // offsets already match storedMacros.
                temp = part1.substring(part1.lastIndexOf("#") + 1, part1.length());
                finalIndex = this.activity.indexOfNth(temp, ';', this.seq);
                if (finalIndex == -1) {
                    finalIndex = temp.length();
                }
            }
            System.out.println("\n\n======>>>finalIndex:-\n" + finalIndex + "\n\n");
            part1 = storedMacros.substring(0, finalIndex);
            String part3 = storedMacros.substring(finalIndex, storedMacros.length());
            this.activity.pendingCount = position;
            temp = this.activity.fillDelayText.getText().toString();
            System.out.println("======>>>part2:" + temp);
            // part2 starts with ';' so it joins the group as a new item: part1 "a;b", part2 ";3:5"
            // and part3 "#c" give "a;b;3:5#c".
            String part2 = new StringBuilder(";").append(position).append(":").append(temp.substring(0, temp.lastIndexOf(" "))).toString();
            System.out.println("======>part1:" + part1);
            System.out.println("======>part2:" + part2);
            System.out.println("======>part3:" + part3);
            storedMacros = new StringBuilder(String.valueOf(part1)).append(part2).append(part3).toString();
            System.out.println("selectedFilesTemp:" + storedMacros);
            editor.putString("macroDataBase", storedMacros);
            // commit writes synchronously, so the string is saved before macroData is set and task
            // 1 starts.
            editor.commit();
            this.activity.macroData = storedMacros;
            this.activity.startTask(1, this.buttonIndex);
        }
        this.dialog.dismiss();
    }
}
