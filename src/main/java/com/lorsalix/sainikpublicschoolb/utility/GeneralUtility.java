/*
 * Reads, writes and removes string values in one private SharedPreferences file named
 * EMS_Sps_care_APP. Each method first stores the passed Context in the static mContext and then
 * uses it.
 */
package com.lorsalix.sainikpublicschoolb.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class GeneralUtility {
    public static Context mContext;

    public static void setPreferences(Context mContext, String key, String value) {
        GeneralUtility.mContext = mContext;
        SharedPreferences myPreferences = GeneralUtility.mContext.getSharedPreferences("EMS_Sps_care_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEditor = myPreferences.edit();
        myEditor.putString(key, value);
        // commit writes synchronously, so the value is saved to storage by the time this method
        // returns.
        myEditor.commit();
    }

    public static String getPreferences(Context mContext, String key) {
        GeneralUtility.mContext = mContext;
        SharedPreferences myPreference = GeneralUtility.mContext.getSharedPreferences("EMS_Sps_care_APP", Context.MODE_PRIVATE);
        // A missing key yields the default empty string, so callers cannot tell an absent key from
        // a stored empty value.
        String value = myPreference.getString(key, "");
        return value;
    }

    public static void removeFromSharedPreferences(Context mContext, String key) {
        GeneralUtility.mContext = mContext;
        SharedPreferences myPreferences = GeneralUtility.mContext.getSharedPreferences("EMS_Sps_care_APP", Context.MODE_PRIVATE);
        myPreferences.edit().remove(key).commit();
    }
}
