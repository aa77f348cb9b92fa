/*
 * Reads a Result status plus two string lists, under keys Question and QuestionId.
 */
package com.vellaren.rumahkedua.model.response;

import com.google.gson.annotations.SerializedName;
import com.vellaren.rumahkedua.model.Result;

import java.util.List;

public class SecurityQuestionResponse {

    @SerializedName("Result")
    private Result Result;

    /**
     * The question texts and their ids arrive as two separate lists linked only by position, so
     * code that pairs them relies on both having the same order and length.
     */
    @SerializedName("Question")
    private List<String> Question;

    @SerializedName("QuestionId")
    private List<String> QuestionId;

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }

    public List<String> getQuestion() {
        return Question;
    }

    public void setQuestion(List<String> questions) {
        Question = questions;
    }

    public List<String> getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(List<String> questionIds) {
        QuestionId = questionIds;
    }

}
