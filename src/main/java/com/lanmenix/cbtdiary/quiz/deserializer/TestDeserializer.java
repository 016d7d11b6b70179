package com.lanmenix.cbtdiary.quiz.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.lanmenix.cbtdiary.quiz.model.Quiz;

import java.lang.reflect.Type;

/**
 * Reads one element of the "tests" asset. Its keys equal the Quiz field names, and "scales" is an
 * array of scale id strings; the loaders turn scales into scale_ids.
 */
public class TestDeserializer implements JsonDeserializer<Quiz> {
    @Override
    public Quiz deserialize(final JsonElement json, final Type typeOfT,
                            final JsonDeserializationContext context) throws JsonParseException {
        return new Gson().fromJson(json, Quiz.class);
    }
}
