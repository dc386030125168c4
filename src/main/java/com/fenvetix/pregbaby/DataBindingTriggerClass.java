package com.fenvetix.pregbaby;

import androidx.databinding.BindingBuildInfo;

/**
 * Empty marker class that carries {@link BindingBuildInfo} for the data binding processor.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {}
