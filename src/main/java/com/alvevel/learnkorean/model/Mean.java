package com.alvevel.learnkorean.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * The meaning of an item (column Item, only queried, so no item is loaded with it) in one
 * language, with an optional longer form.
 */
@Table(name = "Mean")
public class Mean extends Model {
    @Column(name = "Language")
    public String language;

    @Column(name = "MeanName")
    public String meanName;

    @Column(name = "MeanExtended")
    public String meanExtended;
}
