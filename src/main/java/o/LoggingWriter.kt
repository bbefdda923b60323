/*
 * Builds navigation directions that carry a NavDoc and rewires a NavGraph's home destination.
 * createArguments packs the doc under the nav_doc key, both for the directions classes and for the
 * home action. resetHomeDestination replaces the fragment_home node with a fragment destination
 * for the doc's type and makes it the start destination. It also registers the to_fragment_home
 * action, whose id FragmentHomeArgs uses.
 */
package o

import android.os.Bundle
import androidx.navigation.NavDirections
import androidx.core.os.bundleOf
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.NavDirectionsType
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.vibaa17.R

class LoggingWriter {

    class FragmentHomeArgs(doc: NavDoc): NavDirections {
        private val args = createArguments(doc, restoreState = false, launchSingleTop = true)

        override val arguments: Bundle
            get() = args

        override val actionId: Int
            get() = R.id.to_fragment_home
    }

    /**
     * Uses the doc type's fragmentDestination as its action id, so the target depends on the doc.
     */
    class DocArgs(doc: NavDoc, popUpTo: Boolean, saveState: Boolean): NavDirections {
        private val args = createArguments(doc, popUpTo = popUpTo, saveState = true)
        private val navDirectionsType = doc.navDirectionsType
        private val destId = navDirectionsType.fragmentDestination

        override val arguments: Bundle
            get() = args

        override val actionId: Int
            get() = destId
    }

    companion object {
        fun createArguments(
            doc: NavDoc,
            popUpTo: Boolean = false,
            saveState: Boolean = true,
            restoreState: Boolean = true,
            launchSingleTop: Boolean = false
        ): Bundle {
            // The returned bundle holds a single entry: the doc under nav_doc.
            return bundleOf("nav_doc" to doc)
        }

        fun resetHomeDestination(registry: NavigatorProvider, graph: NavGraph, doc: NavDoc) {
            val homeNode = graph.findNode(R.id.fragment_home)
            // Any existing home node is dropped, so the destination added next is the only one
            // under fragment_home.
            if (homeNode != null) {
                graph.remove(homeNode)
            }
            val navDirectionsType = doc.navDirectionsType
            addFragmentDestination(registry, graph, navDirectionsType, R.id.fragment_home)
            graph.setStartDestination(R.id.fragment_home)

            // enter, exit, pop-enter and pop-exit animations
            val builder = NavOptions.Builder()
            builder.setEnterAnim(R.anim.fade_in)
            builder.setExitAnim(R.anim.fade_out)
            builder.setPopEnterAnim(R.anim.fade_in)
            builder.setPopExitAnim(R.anim.fade_out)
            val options = builder.build()
            val bundle = createArguments(doc, restoreState = false, launchSingleTop = true)
            // The action's default arguments carry the doc, and its options fade on both forward
            // and back transitions.
            graph.putAction(R.id.to_fragment_home, NavAction(R.id.fragment_home, options, bundle))
        }

        fun addFragmentDestination(
            registry: NavigatorProvider,
            graph: NavGraph,
            type: NavDirectionsType,
            destId: Int
        ) {
            val destination = FragmentNavigator.Destination(registry)
            destination.id = destId
            // A null label leaves the destination without a title, and the class name tells
            // FragmentNavigator which fragment to create.
            destination.label = null
            destination.setClassName(type.fragmentClass.name)
            graph.addDestination(destination)
        }
    }

}
