package com.fenvetix.database

import androidx.room.withTransaction
import unnamed.DaoProvider

/**
 * Runs [block] in one transaction on the hub's database (Room's withTransaction): the sync and
 * migration workers write a page of rows, or none, through it.
 */
suspend fun <R> DaoProvider.withTransaction(block: suspend () -> R): R = database.withTransaction(block)
