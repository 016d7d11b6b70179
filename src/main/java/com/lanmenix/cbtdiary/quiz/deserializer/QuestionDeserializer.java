package com.lanmenix.cbtdiary.quiz.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lanmenix.cbtdiary.quiz.model.Question;

import java.lang.reflect.Type;

/**
 * Reads one element of the "questions" asset. Its keys equal the Question field names. A question
 * without "answer" or "score" starts unanswered, with both at -1.
 */
public class QuestionDeserializer implements JsonDeserializer<Question> {
    @Override
    public Question deserialize(final JsonElement json, final Type typeOfT,
                                final JsonDeserializationContext context) throws JsonParseException {
        Question question = new Gson().fromJson(json, Question.class);
        JsonObject jsonObject = json.getAsJsonObject();
        if (!jsonObject.has("answer")) {
            question.answer = -1;
        }
        if (!jsonObject.has("score")) {
            question.score = -1;
        }
        return question;
    }
}
