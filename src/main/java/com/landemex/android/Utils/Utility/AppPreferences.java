/*
 * Key-value store over the private SharedPreferences file "APP_DATA", reached through a lazily
 * created singleton. get and put pick the typed accessor from the runtime class of the value, and
 * String values pass through CryptoUtil on the way in and out. String lists are joined with the
 * "卍" separator into one encrypted string and split back by getString or getStringArray. Every
 * method that touches the file is synchronized on the single instance.
 */
package com.landemex.android.Utils.Utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

public class AppPreferences {

    private static AppPreferences instance;
    /**
     * Static, but assigned in the private constructor, so it is set only once getInstance has run.
     */
    private static SharedPreferences prefs;

    private static final String PREFS_NAME = "APP_DATA";

    private AppPreferences() {
        prefs = LandemexApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }

        return instance;
    }

    public synchronized Object get(String key, Object defaultValue){
        // Dispatch on the simple class name: Integer, Boolean, String, Float and Long are handled,
        // any other type returns null, and a null default throws NullPointerException at getClass.
        String type = defaultValue.getClass().getSimpleName();
        if("Integer".equals(type)){
            return prefs.getInt(key, (Integer)defaultValue);
        }else if("Boolean".equals(type)){
            return prefs.getBoolean(key, (Boolean)defaultValue);
        }else if("String".equals(type)){
            // The string default takes the same path as a stored value and also goes through
            // decryptText.
            return CryptoUtil.decryptText(prefs.getString(key, (String)defaultValue));
        }else if("Float".equals(type)){
            return prefs.getFloat(key, (Float)defaultValue);
        }else if("Long".equals(type)){
            return prefs.getLong(key, (Long)defaultValue);
        }
        return null;
    }

    public synchronized void put(String key, Object defaultValue){
        // A null value is ignored; an unsupported type still applies an edit with no changes.
        if (defaultValue == null) return;
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences.Editor editor = prefs.edit();
        if("Integer".equals(type)){
            editor.putInt(key, (Integer) defaultValue);
        }else if("Boolean".equals(type)){
            editor.putBoolean(key, (Boolean) defaultValue);
        }else if("String".equals(type)){
            editor.putString(key, CryptoUtil.encryptText((String)defaultValue));
        }else if("Float".equals(type)){
            editor.putFloat(key, (Float)defaultValue);
        }else if("Long".equals(type)){
            editor.putLong(key, (Long)defaultValue);
        }
        editor.apply();
    }

    public synchronized void putStringList(String key, List<String> strings ) {
        SharedPreferences.Editor editor = prefs.edit();
        StringBuilder builder = new StringBuilder();
        for (String item: strings) {
            builder.append(item).append("卍");
        }
        // Example: ["a","b"] builds "a卍b卍", and the trailing separator is removed to give "a卍b".
        if(builder.lastIndexOf("卍") > 0) {
            builder.deleteCharAt(builder.lastIndexOf("卍"));
        }
        editor.putString(key, CryptoUtil.encryptText(builder.toString()));
        editor.apply();
    }

    public synchronized String getString(String key){
        String returnValue = CryptoUtil.decryptText(prefs.getString(key, ""));
        if(!returnValue.contains("卍")) {
            return returnValue;
        }else{
            // For example, a stored "a卍b" is returned as "a b"; a value without the separator is
            // returned as stored.
            return joinStrings(returnValue.split("卍"));
        }
    }

    public synchronized String[] getStringArray(String key){
        String returnValue = CryptoUtil.decryptText(prefs.getString(key, ""));
        if(!returnValue.contains("卍")) {
            String[] temp = {returnValue};
            return temp;
        }else{
            return returnValue.split("卍");
        }
    }

    public String joinStrings(String[] strings){
        StringBuilder builder = new StringBuilder();
        for(int i=0;i<strings.length;i++){
            builder.append(strings[i]);
            if(i!=strings.length-1)
                builder.append(" ");
        }
        return builder.toString();
    }

    public synchronized void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }
}
