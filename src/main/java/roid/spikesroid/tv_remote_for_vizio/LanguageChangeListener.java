/*
 * Applies the language picked in the settings screen's language dialog, and at each screen's start
 * the one stored earlier. onClick maps the checked radio button to an index from 0 to 28 and saves
 * it as "manualLangSelection". It then turns that index into a language code and updates the
 * current resources. If the index differs from settings.manualLangIndex, it shows a restart
 * dialog. applyLocale reads the same preference and sets both the default locale and the
 * activity's resources through LANGUAGES, whose order matches onClick's table.
 */
package roid.spikesroid.tv_remote_for_vizio;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioGroup;

import java.util.Locale;

class LanguageChangeListener implements View.OnClickListener {
    final FancySettings settings;

    LanguageChangeListener(FancySettings settings){
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {

        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(settings);
        SharedPreferences.Editor editor = preference.edit();

        // getCheckedRadioButtonId gives -1 when nothing is checked. That, or any id other than
        // lang0 to lang28, writes nothing, so the stored value stays as it was.
        int selectLang = ((RadioGroup) settings.languageDialog.findViewById(R.id.radioSex)).getCheckedRadioButtonId();
        if(selectLang==R.id.lang0) {editor.putString("manualLangSelection", "0"); }
        if(selectLang==R.id.lang1) {editor.putString("manualLangSelection", "1"); }
        if(selectLang==R.id.lang2) {editor.putString("manualLangSelection", "2"); }
        if(selectLang==R.id.lang3) {editor.putString("manualLangSelection", "3"); }
        if(selectLang==R.id.lang4) {editor.putString("manualLangSelection", "4"); }
        if(selectLang==R.id.lang5) {editor.putString("manualLangSelection", "5"); }
        if(selectLang==R.id.lang6) {editor.putString("manualLangSelection", "6"); }
        if(selectLang==R.id.lang7) {editor.putString("manualLangSelection", "7"); }
        if(selectLang==R.id.lang8) {editor.putString("manualLangSelection", "8"); }
        if(selectLang==R.id.lang9) {editor.putString("manualLangSelection", "9"); }
        if(selectLang==R.id.lang10){ editor.putString("manualLangSelection", "10"); }
        if(selectLang==R.id.lang11){ editor.putString("manualLangSelection", "11"); }
        if(selectLang==R.id.lang12){ editor.putString("manualLangSelection", "12"); }
        if(selectLang==R.id.lang13){ editor.putString("manualLangSelection", "13"); }
        if(selectLang==R.id.lang14){ editor.putString("manualLangSelection", "14"); }
        if(selectLang==R.id.lang15){ editor.putString("manualLangSelection", "15"); }
        if(selectLang==R.id.lang16){ editor.putString("manualLangSelection", "16"); }
        if(selectLang==R.id.lang17){ editor.putString("manualLangSelection", "17"); }
        if(selectLang==R.id.lang18){ editor.putString("manualLangSelection", "18"); }
        if(selectLang==R.id.lang19){ editor.putString("manualLangSelection", "19"); }
        if(selectLang==R.id.lang20){ editor.putString("manualLangSelection", "20"); }
        if(selectLang==R.id.lang21){ editor.putString("manualLangSelection", "21"); }
        if(selectLang==R.id.lang22){ editor.putString("manualLangSelection", "22"); }
        if(selectLang==R.id.lang23){ editor.putString("manualLangSelection", "23"); }
        if(selectLang==R.id.lang24){ editor.putString("manualLangSelection", "24"); }
        if(selectLang==R.id.lang25){ editor.putString("manualLangSelection", "25"); }
        if(selectLang==R.id.lang26){ editor.putString("manualLangSelection", "26"); }
        if(selectLang==R.id.lang27){ editor.putString("manualLangSelection", "27"); }
        if(selectLang==R.id.lang28){ editor.putString("manualLangSelection", "28"); }

        // commit writes synchronously, so the read just below sees the value set above.
        editor.commit();

        // Falls back to "100" when nothing was ever saved. That matches no branch below, so
        // langSymbol stays null.
        String manualLang = preference.getString("manualLangSelection", "100");
        int manualLangInt = Integer.parseInt(manualLang);
        String langSymbol = null;
        // Index to language code, e.g. 10 gives "fr" and 11 gives "iw".
        if (manualLangInt == 0) {langSymbol = "ar"; }
        else if (manualLangInt == 1) {langSymbol = "ca"; }
        else if (manualLangInt == 2) {langSymbol = "zh"; }
        else if (manualLangInt == 3) {langSymbol = "cs"; }
        else if (manualLangInt == 4) {langSymbol = "da"; }
        else if (manualLangInt == 5) {langSymbol = "de"; }
        else if (manualLangInt == 6) {langSymbol = "en"; }
        else if (manualLangInt == 7) {langSymbol = "el"; }
        else if (manualLangInt == 8) {langSymbol = "es"; }
        else if (manualLangInt == 9) {langSymbol = "fi"; }
        else if (manualLangInt == 10) {langSymbol = "fr"; }
        else if (manualLangInt == 11) {langSymbol = "iw"; }
        else if (manualLangInt == 12) {langSymbol = "hu"; }
        else if (manualLangInt == 13) {langSymbol = "it"; }
        else if (manualLangInt == 14) {langSymbol = "ja"; }
        else if (manualLangInt == 15) {langSymbol = "ko"; }
        else if (manualLangInt == 16) {langSymbol = "nl"; }
        else if (manualLangInt == 17) {langSymbol = "no"; }
        else if (manualLangInt == 18) {langSymbol = "pl"; }
        else if (manualLangInt == 19) {langSymbol = "pt"; }
        else if (manualLangInt == 20) {langSymbol = "ru"; }
        else if (manualLangInt == 21) {langSymbol = "sv"; }
        else if (manualLangInt == 22) {langSymbol = "sl"; }
        else if (manualLangInt == 23) {langSymbol = "sr"; }
        else if (manualLangInt == 24) {langSymbol = "ta"; }
        else if (manualLangInt == 25) {langSymbol = "te"; }
        else if (manualLangInt == 26) {langSymbol = "th"; }
        else if (manualLangInt == 27) {langSymbol = "tr"; }
        else if (manualLangInt == 28) {langSymbol = "uk"; }


        // With no language chosen, the locale is untouched and the dialog is only dismissed.
        if(langSymbol!=null) {

            // Apply the selected locale
            Resources res = settings.context.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            // Changes the resources' own configuration, so later string lookups use the new
            // language. Views already on screen keep their text until they are built again.
            conf.locale = new Locale(langSymbol);
            res.updateConfiguration(conf, dm);

            // Choosing the language already in use shows no restart dialog, e.g. index 5 when
            // manualLangIndex is 5.
            if(manualLangInt!=settings.manualLangIndex) settings.showSingleButtonDialog(settings.appContext, settings.langChangedText, settings.restartAppText, 0);
        }

        settings.languageDialog.dismiss();
    }

    // The language of each index of the dialog, in the order of onClick's table.
    static final String[] LANGUAGES = {"ar", "ca", "zh", "cs", "da", "de", "en", "el", "es", "fi", "fr", "iw", "hu", "it",
            "ja", "ko", "nl", "no", "pl", "pt", "ru", "sv", "sl", "sr", "ta", "te", "th", "tr", "uk"};

    /**
     * What every screen does at its start, before setContentView: applies the stored language
     * ("manualLangSelection") to the screen's resources. "100" (none chosen) and a first run
     * ("firstTimeInstallDetection" "0", which also writes the preference defaults) keep the phone's.
     */
    static void applyLocale(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String manualLang = prefs.getString("manualLangSelection", "100");
        Locale locale = Locale.getDefault();
        // A missing flag reads as "2", so only a stored "0" counts as a first run. In that case
        // the XML defaults are applied, with readAgain true, and the phone's locale is kept even
        // if a language is stored.
        if (Integer.parseInt(prefs.getString("firstTimeInstallDetection", "2")) == 0) {
            PreferenceManager.setDefaultValues(activity, R.xml.preference_settings, true);
        } else if (!manualLang.equals("100")) {
            // Uses the index as onClick stored it, e.g. "8" gives LANGUAGES[8], "es".
            locale = new Locale(LANGUAGES[Integer.parseInt(manualLang)]);
        }
        // Also sets the JVM default, so Locale-aware formatting follows the chosen language, not
        // only resource strings.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        Resources res = activity.getBaseContext().getResources();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
