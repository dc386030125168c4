/*
 * Collects the lines of a pipe table and turns them into a table node tree. Header cells and
 * alignments come in through the constructor, and addLine stores each later line except the first.
 * parseInlines builds a head row, plus one body row per stored line, under root, which getBlock
 * returns. tryMatch accepts input that contains a '|' anywhere.
 */
package unnamed;

import java.util.ArrayList;

public final class TableRowsHandler extends TableHandler {

    public final TableDocument root = new TableDocument();
    /**
     * Raw text of each body line; it is split into cells only in parseInlines.
     */
    public final ArrayList<CharSequence> rows = new ArrayList<>();
    /**
     * The first line given to addLine is dropped, and only that one.
     */
    public boolean skipFirst = true;
    public final ArrayList<Alignment2> alignments;
    public final ArrayList<String> headers;

    public TableRowsHandler(ArrayList<Alignment2> arrayList, ArrayList<String> arrayList2) {
        this.alignments = arrayList;
        this.headers = arrayList2;
    }

    // Splits a row on unescaped '|' characters; "\|" becomes a literal pipe.
    public static ArrayList splitCells(CharSequence charSequence) {
        String obj2 = charSequence.toString().trim();
        // Only one leading pipe is removed after trimming. Cell text keeps its spaces, which
        // parseInlines trims later.
        if (obj2.startsWith("|")) {
            obj2 = obj2.substring(1);
        }
        ArrayList arrayList = new ArrayList();
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < obj2.length()) {
            char charAt = obj2.charAt(i);
            if (charAt != '\\') {
                if (charAt != '|') {
                    sb.append(charAt);
                } else {
                    arrayList.add(sb.toString());
                    sb.setLength(0);
                }
            } else {
                int i2 = i + 1;
                if (i2 < obj2.length() && obj2.charAt(i2) == '|') {
                    sb.append('|');
                    i = i2;
                } else {
                    // A backslash not followed by '|' is kept as it is.
                    sb.append('\\');
                }
            }
            i++;
        }
        // A trailing pipe leaves the builder empty, so it adds no empty last cell: "| a | b\|c |"
        // gives " a " and " b|c ", while "a||" gives "a" and one empty cell.
        if (sb.length() > 0) {
            arrayList.add(sb.toString());
        }
        return arrayList;
    }

    @Override
    public final void addLine(CharSequence text) {
        if (this.skipFirst) {
            this.skipFirst = false;
        } else {
            this.rows.add(text);
        }
    }

    @Override
    public final TreeNode getBlock() {
        return this.root;
    }

    @Override
    public final void parseInlines(Parser context) {
        // The header count sets the width of every row.
        int size = this.headers.size();
        SyntaxNode tableHeaderNode = new TableHeaderNode();
        TableDocument tree = this.root;
        // Each call appends to root, so running it twice adds a second head and body.
        tree.appendChild(tableHeaderNode);
        SyntaxNode tableRowNode2 = new TableRowNode();
        tableHeaderNode.appendChild(tableRowNode2);
        int i = 0;
        ArrayList<Alignment2> arrayList;
        while (true) {
            arrayList = this.alignments;
            if (i >= size) {
                break;
            }
            String cellText = this.headers.get(i);
            TableCellNode cell = new TableCellNode();
            // A column gets an alignment only if the list has an entry for it; otherwise the cell
            // keeps its default.
            if (i < arrayList.size()) {
                cell.alignment = arrayList.get(i);
            }
            context.parse(cellText.trim(), cell);
            cell.header = true;
            tableRowNode2.appendChild(cell);
            i++;
        }
        SyntaxNode tableBodyNode = null;
        for (CharSequence charSequence : this.rows) {
            ArrayList cells = splitCells(charSequence);
            SyntaxNode tableRowNode3 = new TableRowNode();
            for (int i2 = 0; i2 < size; i2++) {
                // Missing cells are filled with empty text and extra cells are dropped, so with
                // three headers, "a|b" gives a, b and an empty third cell.
                String text = i2 < cells.size() ? (String) cells.get(i2) : "";
                TableCellNode cell2 = new TableCellNode();
                if (i2 < arrayList.size()) {
                    cell2.alignment = arrayList.get(i2);
                }
                context.parse(text.trim(), cell2);
                tableRowNode3.appendChild(cell2);
            }
            // The body node is created on the first body line, so a table with no body lines has
            // only its head.
            if (tableBodyNode == null) {
                tableBodyNode = new TableBodyNode();
                tree.appendChild(tableBodyNode);
            }
            tableBodyNode.appendChild(tableRowNode3);
        }
    }

    @Override
    public final Span tryMatch(Scanner scanner) {
        // The check looks at the whole input, not at the scanner's position, while the returned
        // span starts at the current position.
        if (scanner.input.toString().contains("|")) {
            return Span.atIndex(scanner.position);
        }
        return null;
    }
}
