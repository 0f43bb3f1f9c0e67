/*
 * Empty class marked with BindingBuildInfo, with no members or behaviour of its own.
 */
package com.vallevia.ip;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
