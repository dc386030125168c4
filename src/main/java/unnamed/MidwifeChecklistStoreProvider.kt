/*
 * Extension properties that give MidwifeChecklistActivity lambdas reading its ViewModelStore and
 * default creation extras each time they are invoked.
 */
package unnamed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife.MidwifeChecklistActivity

internal val MidwifeChecklistActivity.defaultStoreProducer: () -> ViewModelStore
    get() = { viewModelStore }

internal val MidwifeChecklistActivity.defaultExtrasProducer: () -> CreationExtras
    get() = { defaultViewModelCreationExtras }
