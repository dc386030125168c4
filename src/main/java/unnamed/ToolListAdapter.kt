package unnamed

/**
 * The tools tab's grid of tools under the name ToolsFragment uses: ListItemBuilderAdapter in its
 * tools-grid mode (15: view_holder_tools_grid_item rows, the click callback given), as the fragment
 * builds it with ToolListAdapter(context, onToolClick, 15).
 */
typealias ToolListAdapter = ListItemBuilderAdapter
