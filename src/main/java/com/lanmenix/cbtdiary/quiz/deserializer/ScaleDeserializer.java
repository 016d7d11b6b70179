package com.lanmenix.cbtdiary.quiz.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.lanmenix.cbtdiary.quiz.model.Scale;

import java.lang.reflect.Type;

/**
 * Reads one element of the "scales" asset. Its keys equal the Scale field names, and "questions"
 * is an array of question id strings; the loaders turn questions into question_ids.
 */
public class ScaleDeserializer implements JsonDeserializer<Scale> {
    @Override
    public Scale deserialize(final JsonElement json, final Type typeOfT,
                             final JsonDeserializationContext context) throws JsonParseException {
        return new Gson().fromJson(json, Scale.class);
    }
}
