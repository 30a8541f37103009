/*
 * Stand-in for the preference-fragment backport: on this platform the framework's
 * PreferenceFragment does its work.
 */
package com.github.machinarius.preferencefragment;

public class PreferenceFragment extends android.preference.PreferenceFragment {
}
