/*
 * Generates JavaScript that waits for the player's ready event, looks up the named plugin and, if
 * the plugin exists, registers a listener for each event name. Each listener calls
 * handlerName.onEvent with its position in eventNames and the params as JSON. The Java side
 * therefore tells events apart by their index, not their name.
 */
package unnamed;

import android.os.Handler;

public final class RelatedEventScriptBuilder extends BaseScriptBuilder {

    public final String pluginName;

    public RelatedEventScriptBuilder(Handler handler, Handler handler2, ContentWebView contentWebView, EventTarget eventTarget, EventBus[] eventBuses) {
        super(handler, handler2, contentWebView, "RelatedEventHandler", PlaybackAction.class, eventTarget, eventBuses);
        pluginName = "related";
    }

    @Override
    public final String buildScript() {
        StringBuilder sb = new StringBuilder();
        String name = this.pluginName;
        String pluginVariable = FormatUtils.concat(name, "Plugin", sb);
        StringBuilder script = new StringBuilder("playerInstance.on(");
        // pluginName is always "related" in this class, so the script listens for 'relatedReady';
        // the 'ready' branch applies only to other names.
        AppendUtils.appendAll(script, name.equals("related") ? "'relatedReady'" : "'ready'", ", function(params) { ", pluginVariable, " = playerInstance.getPlugin('");
        AppendUtils.appendAll(script, name, "'); if(", pluginVariable, ") { ");
        int i = 0;
        while (true) {
            String[] eventNames = this.eventNames;
            if (i >= eventNames.length) {
                // Closes the plugin-exists check and the ready callback that were opened above.
                script.append("} });");
                return script.toString();
            }
            script.append(pluginVariable);
            script.append(".on('");
            script.append(eventNames[i]);
            script.append("', function(params) { ");
            script.append(handlerName);
            script.append(".onEvent(");
            // The index stands in for the event name; with eventNames {"a","b"}, an event "b"
            // calls onEvent(1, ...).
            script.append(i);
            script.append(", JSON.stringify(params)); });");
            i++;
        }
    }
}
