/*
 * Declares a public class that has no fields, constructors or methods.
 */
package com.telretro.yotam.mylauncher;

public class SavingData {
}
