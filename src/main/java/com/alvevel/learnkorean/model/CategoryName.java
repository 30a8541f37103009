package com.alvevel.learnkorean.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * The name of a category (column Category, only queried) in one language.
 */
@Table(name = "CategoryName")
public class CategoryName extends Model {
    @Column(name = "Language")
    public String language;

    @Column(name = "Name")
    public String name;
}
