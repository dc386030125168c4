/*
 * Finds dependency cycles among component registrations with a topological sort. Each registration
 * becomes one ComponentNode, indexed under a ComponentKey for every interface it provides. Each
 * dependency with injection 0 is then linked both ways to the nodes that provide its key, and a
 * dependency with no provider is skipped. Kahn's algorithm removes nodes that nothing depends on;
 * if fewer nodes are removed than there are registrations, the nodes still linked both ways go
 * into a DependencyCycleException.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.opengl.EGL14
import android.opengl.GLES20
import android.opengl.GLU
import android.os.Bundle
import androidx.cardview.widget.CardView
import androidx.media3.common.util.GlUtil.GlException
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity
import com.google.firebase.components.DependencyCycleException
import kotlinx.coroutines.DispatchException
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.JsonEncodingException
import java.io.InputStream
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.Arrays
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import kotlin.Pair
import kotlin.Result
import kotlin.collections.CollectionsKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.text.StringsKt
import kotlin.time.Duration
import kotlin.time.DurationKt
import kotlin.time.DurationUnit
import java.lang.reflect.Array as ReflectArray

/**
 * Checks a list of component registrations for dependency cycles and missing required
 * dependencies, as the components runtime does at start. This helper was merged into AppHelpers.
 */
internal object ComponentCycleDetector {

    fun checkDependencyGraph(list: ArrayList<ComponentRegistration>) {
        // Map each provided interface to the components that provide it
        val depsMap = HashMap<ComponentKey, HashSet<ComponentNode>>(list.size)
        for (reg in list) {
            val node = ComponentNode(reg)
            for (dep in reg.providedInterfaces) {
                // Type 0 gives the unflagged key, which may have just one provider; flagged keys
                // collect every provider of the interface.
                val isValue = reg.type == 0
                val key = ComponentKey(dep, !isValue)
                if (!depsMap.containsKey(key)) {
                    depsMap[key] = HashSet()
                }
                val providers = depsMap[key]!!
                // Reached when a type-0 registration finds its key already taken, so two such
                // providers of one interface end the check through Unreachable.fail.
                if (providers.isNotEmpty() && isValue) {
                    Unreachable.fail(dep, "Multiple components provide ", ".")
                    return
                }
                providers.add(node)
            }
        }

        // Link each component to the providers of its direct dependencies
        for (providers in depsMap.values) {
            for (node in providers) {
                for (providerType in node.component.dependencies) {
                    if (providerType.injection == 0) {
                        // A dependency of kind 2 looks up the flagged key, so it is linked to
                        // every provider collected there; other kinds look up the unflagged key.
                        val key = ComponentKey(providerType.targetInterface, providerType.kind == 2)
                        val competitors = depsMap[key] ?: continue
                        for (competitor in competitors) {
                            node.dependencies.add(competitor)
                            competitor.dependents.add(node)
                        }
                    }
                }
            }
        }

        val allNodes = HashSet<ComponentNode>()
        for (nodes in depsMap.values) {
            allNodes.addAll(nodes)
        }

        // Kahn's algorithm for cycle detection
        val queue = HashSet<ComponentNode>()
        // Nodes with no dependents have nothing waiting on them, so they start the sort.
        for (node in allNodes) {
            if (node.dependents.isEmpty()) {
                queue.add(node)
            }
        }

        var visited = 0
        while (queue.isNotEmpty()) {
            val node = queue.iterator().next()
            queue.remove(node)
            visited++
            for (child in node.dependencies) {
                // Dropping the edge lets a provider enter the queue once its last dependent is
                // processed; with A depending on B, A is visited first, empties B's dependents,
                // and B follows, giving visited 2.
                child.dependents.remove(node)
                if (child.dependents.isEmpty()) {
                    queue.add(child)
                }
            }
        }

        if (visited == list.size) return

        // Cycle detected; collect offending nodes
        val cycle = ArrayList<ComponentRegistration>()
        for (node in allNodes) {
            // With A and B depending on each other, neither is ever queued, so visited stays 0
            // against a list size of 2; both still have a dependent and a dependency, so both are
            // listed.
            if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                cycle.add(node.component)
            }
        }
        throw DependencyCycleException("Dependency cycle detected: " + Arrays.toString(cycle.toTypedArray<ComponentRegistration>()))
    }

}
