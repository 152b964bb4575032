/*
 * Declares an empty public class with no fields or methods.
 */
package com.meltador.lightcube;

public class DataBindingTriggerClass {
}
