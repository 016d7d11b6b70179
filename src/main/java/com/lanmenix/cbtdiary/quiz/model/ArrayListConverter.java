package com.lanmenix.cbtdiary.quiz.model;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Stores a list of ids as one TEXT column holding a JSON array, for example ["1","2"]. A null
 * list is stored as NULL and read back as null.
 */
public class ArrayListConverter {
    @TypeConverter
    public static ArrayList<String> fromString(final String value) {
        if (value == null) {
            return null;
        }
        Type listType = new TypeToken<ArrayList<String>>(){}.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(final ArrayList<String> list) {
        if (list == null) {
            return null;
        }
        return new Gson().toJson(list);
    }
}
