/*
 * Gathers several lookup values from one reply, each beside the usual Result status: categories,
 * ticket types, report reasons and update information. Gson fills each field from its key, and an
 * absent key leaves that field null rather than an empty list.
 */
package com.vellaren.rumahkedua.model.response;

import com.google.gson.annotations.SerializedName;
import com.vellaren.rumahkedua.model.Category;
import com.vellaren.rumahkedua.model.Report;
import com.vellaren.rumahkedua.model.Result;
import com.vellaren.rumahkedua.model.TicketType;
import com.vellaren.rumahkedua.model.UpdateApp;

import java.util.List;

public class MenuResponse {

    @SerializedName("Result")
    private Result Result;

    @SerializedName("Category")
    private List<Category> Category;

    /**
     * The key Type holds TicketType objects, and getType and setType keep the key's name.
     */
    @SerializedName("Type")
    private List<TicketType> Type;

    @SerializedName("UpdateApp")
    private UpdateApp UpdateApp;

    /**
     * The JSON key is Alasan, while the field and its accessors say Report. The list holds Report
     * objects, the same type that is mapped to the report_category table.
     */
    @SerializedName("Alasan")
    private List<Report> Report;

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }

    public List<Category> getCategory() {
        return Category;
    }

    public void setCategory(List<Category> categories) {
        Category = categories;
    }

    public List<TicketType> getType() {
        return Type;
    }

    public void setType(List<TicketType> types) {
        Type = types;
    }

    public UpdateApp getUpdateApp() {
        return UpdateApp;
    }

    public void setUpdateApp(UpdateApp updateApp) {
        UpdateApp = updateApp;
    }

    public List<Report> getReport() {
        return Report;
    }

    public void setReport(List<Report> reports) {
        Report = reports;
    }

}
