package com.lanmenix.cbtdiary.quiz.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lanmenix.cbtdiary.quiz.model.Result;

import java.lang.reflect.Type;

/**
 * Reads one element of the "results" asset. Its keys equal the Result field names. A result
 * without "score" has none yet, so it is -1.
 */
public class ResultsDeserializer implements JsonDeserializer<Result> {
    @Override
    public Result deserialize(final JsonElement json, final Type typeOfT,
                              final JsonDeserializationContext context) throws JsonParseException {
        Result result = new Gson().fromJson(json, Result.class);
        JsonObject jsonObject = json.getAsJsonObject();
        if (!jsonObject.has("score")) {
            result.score = -1;
        }
        return result;
    }
}
