package com.fenvetix.abtests.entity
