/*
 * Wraps a grid with optional Delete and Add buttons for growing and shrinking a list of rows. A
 * row is first staged with setRowInfo, which enables Add; pressing Add writes it into the grid and
 * clears it, so each staged string is added once. Delete removes the selected row and is switched
 * on and off by grid events. lastRow counts rows added minus rows deleted and is the row index
 * used for the next add.
 */
package hp.ov.awt;

import hp.ov.licensing.licenseWrapper;

import java.awt.Button;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mlsoft.mct.MlGrid;
import mlsoft.mct.MlGridEvent;
import mlsoft.mct.MlGridListener;
import mlsoft.mct.MlResources;

public class EditableGrid extends Panel implements ActionListener,
												   MlGridListener
{
	private MlGrid grid;
	private Button del, add;
	private String rowInfo;
	private int lastRow;

	public EditableGrid(boolean allowAdds, boolean allowDeletes) {
		Font f = new Font("SansSerif", Font.PLAIN, 12);
		MlResources mlr = new MlResources();

		// Create grid and set up models and listeners
		setBounds(12, 12, 408, 252);
		grid = new MlGrid();
		mlr.add("horizontalSizePolicy", "SIZE_TO_FIT");
		mlr.add("verticalSizePolicy", "SIZE_FIXED");
		mlr.add("autoSelect", false);
		mlr.add("cellDefaults", true);
		mlr.add("allowColumnResize", true);
		mlr.add("shadowThickness", 2);
		mlr.add("cellAlignment", "ALIGNMENT_LEFT");
		mlr.add("hsbDisplayPolicy", "DISPLAY_AS_NEEDED");
		mlr.add("vsbDisplayPolicy", "DISPLAY_ALWAYS");
		mlr.add("cellFont", f);
		grid.setValues(mlr);
		grid.addMlGridListener(this);
		grid.enable(new licenseWrapper());
		grid.setBounds(0,0,300,252);
		add(grid);
		lastRow = 0;

		// Create, configure and add delete button
		if (allowDeletes) {
			del = new Button("Delete");
			// Both buttons start disabled; grid events enable Delete and a staged row enables Add.
			del.setEnabled(false);
			del.addActionListener(this);
			add(del);
		}

		// Create, configure and add add button
		if (allowAdds) {
			add = new Button("Add");
			add.setEnabled(false);
			add.addActionListener(this);
			add(add);
		}
	}

	// Process button events
	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == del)
			deleteSelectedRow();
		else if (evt.getSource() == add)
			addRow();
	}

	// Process Grid events
	public void onGridEvent(MlGridEvent evt) {
		// Without a Delete button grid events are ignored; one event type enables Delete, another
		// disables it, and others leave it alone.
		if (del == null)
			return;
		if (evt.getType() == 5016) {
            del.setEnabled(true);
        } else if (evt.getType() == 5005) {
            del.setEnabled(false);
        }
	}

    public void setAppearance(String widths, String headings, int visibleRows,
							int visibleCols) {
		MlResources mlr = new MlResources();

		mlr.clear();
		// Only non-null or positive arguments are applied, so earlier settings stay for the rest;
		// headings also turn on one heading row.
		if (widths != null)
			mlr.add("simpleWidths", widths);
		if (visibleRows > 0)
			mlr.add("visibleRows", visibleRows);
		if (visibleCols > 0)
			mlr.add("columns", visibleCols);
		if (headings != null) {
			mlr.add("headingRows", 1);
			mlr.add("simpleHeadings", headings);
		}
		grid.setValues(mlr);
	}

	public void setRowInfo(String rowInfo) {
        this.rowInfo = rowInfo;
		if (add != null)
			add.setEnabled(this.rowInfo != null);
    }

	public void addRow() {
        addRow(rowInfo);
		// A successful add cleared rowInfo, so this disables Add.
		if (add != null)
			add.setEnabled(rowInfo != null);
	}

	public void addRow(String str) {
		if (str != null) {
			grid.addRows(1, lastRow, 1);
			grid.setStrings(lastRow, str);
			// A staged string is dropped even when str came from a caller, and the Add button
			// keeps its state.
			rowInfo = null;
			lastRow++;
		}
	}

	public void deleteSelectedRow() {
		deleteRow(grid.getSelectedRow());
	}

	public void deleteRow(int row) {
		// Negative rows are ignored; a deletion disables Delete until a later grid event enables
		// it.
		if (row >= 0) {
			grid.deleteRows(1, row, 1);
			if (del != null)
				del.setEnabled(false);
			lastRow--;
		}
	}
}
