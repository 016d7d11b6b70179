/*
 * An empty class that declares no fields, methods or behaviour.
 */
package com.lanmenix.cbtdiary;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
