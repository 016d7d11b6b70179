/*
 * Plain data holder for one info item, with public fields and no behavior.
 */
package com.lanmenix.cbtdiary.info;

public class Info {

    public String id;
    public String title;
    public String description;
    public boolean isFaq;
    public String link_title;
    public String category;
}
