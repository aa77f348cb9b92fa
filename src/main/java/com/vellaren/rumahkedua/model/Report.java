/*
 * Maps one report reason to JSON through Gson and to the report_category table through the elf
 * Table and Column annotations. Both sides use the same names: id_alasan for the id and alasan for
 * the text.
 */
package com.vellaren.rumahkedua.model;

import com.fenlisproject.elf.core.annotation.Column;
import com.fenlisproject.elf.core.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Table(name = "report_category")
public class Report implements Serializable {

    /**
     * The Java field names differ from both the column and the JSON key, and the getters and
     * setters follow the field names, not the keys.
     */
    @Column(name = "id_alasan")
    @SerializedName("id_alasan")
    private int id_report_cat;

    @Column(name = "alasan")
    @SerializedName("alasan")
    private String cat_description;

    public int getId_report_cat() {
        return id_report_cat;
    }

    public void setId_report_cat(int id_report_cat) {
        this.id_report_cat = id_report_cat;
    }

    public String getCat_description() {
        return cat_description;
    }

    public void setCat_description(String cat_description) {
        this.cat_description = cat_description;
    }

}
