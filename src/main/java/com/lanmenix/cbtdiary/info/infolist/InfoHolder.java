/*
 * One list row: a category header or an item wrapping an Info, with its rating and expansion
 * state.
 */
package com.lanmenix.cbtdiary.info.infolist;

import com.lanmenix.cbtdiary.info.Info;

public class InfoHolder {
    boolean isHeader;
    public String headerText;
    public Info info;
    public float rating;
    public boolean isArticle;
    public boolean isExample;
    public boolean isExpanded;
}
