package o

import android.os.Bundle
import androidx.navigation.NavDirections
import com.datadog.android.log.model.LogEvent
import com.prirero.android.NavDirectionsType
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.vibaa17.R

class LoggingWriter : LogWriter {

    class FragmentHomeArgs(doc: NavDoc): NavDirections {
        private val args = createArguments(doc, restoreState = false, launchSingleTop = true)

        override val arguments: Bundle
            get() = args

        override val actionId: Int
            get() = R.id.to_fragment_home
    }

    class DocArgs(doc: NavDoc, popUpTo: Boolean, saveState: Boolean): NavDirections {
        private val args = createArguments(doc, popUpTo = popUpTo, saveState = true)
        private val navDirectionsType = doc.navDirectionsType
        private val destId = navDirectionsType.destId

        override val arguments: Bundle
            get() = args

        override val actionId: Int
            get() = destId
    }

    override fun close() {}

    override fun write(entries: List<LogEntry>) {}

    override fun toString(): String {
        return "LoggingWriter { }"
    }

    companion object {
        fun createArguments(
            doc: NavDoc,
            popUpTo: Boolean = false,
            saveState: Boolean = true,
            restoreState: Boolean = true,
            launchSingleTop: Boolean = false
        ): Bundle {
            return BundleUtils.bundleOf()
        }

        fun resetHomeDestination(registry: NavigatorRegistry, graph: DestinationGraph, doc: NavDoc) {
            val homeNode = graph.findNode(R.id.fragment_home, true)
            if (homeNode != null) {
                graph.remove(homeNode)
            }
            val navDirectionsType = doc.navDirectionsType
            addFragmentDestination(registry, graph, navDirectionsType, R.id.fragment_home)
            graph.setStartDestination(R.id.fragment_home)

            // enter, exit, pop-enter and pop-exit animations
            val builder = TransitionOptions.Builder()
            builder.enterAnim = 2130772000
            builder.exitAnim = 2130772001
            builder.popEnterAnim = 2130772000
            builder.popExitAnim = 2130772001
            val options = builder.build()
            val bundle = createArguments(doc, restoreState = false, launchSingleTop = true)
            graph.putAction(R.id.to_fragment_home, LogEvent.Status.read(R.id.fragment_home, options, bundle))
        }

        fun addFragmentDestination(
            registry: NavigatorRegistry,
            graph: DestinationGraph,
            type: NavDirectionsType,
            destId: Int
        ) {
            val destination = FragmentDestinations.FragmentDestination(registry)
            destination.id = destId
            destination.label = null
            destination.className = type.fragmentClassName
            graph.addDestination(destination)
        }
    }

}
