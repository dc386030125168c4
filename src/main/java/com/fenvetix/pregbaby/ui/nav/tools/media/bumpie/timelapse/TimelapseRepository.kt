package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse

import unnamed.DaoQueryHolderD
import unnamed.TimelapseFileEntity

/**
 * The timelapses' repository over the TimelapseFiles table's DAO: the legacy migration registers a
 * moved timelapse file here.
 */
class TimelapseRepository(private val dao: DaoQueryHolderD) {

    /** Registers the timelapse [file]; the id the table gave it. */
    suspend fun addFile(file: TimelapseFileEntity): Long = dao.insert(file)
}
