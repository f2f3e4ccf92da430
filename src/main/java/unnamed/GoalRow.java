/*
 * Keeps a solver goal as a list of variables, the first size entries of variables2, where each
 * variable carries a nine-entry strength vector. pickPivot chooses the entering variable,
 * updateFromRow substitutes another row's definition into the goal, and addVariable and
 * removeVariable keep the list and each variable's inGoal flag in step. The shared cursor is
 * pointed at each variable before its values are read or written, so its payload changes during
 * every pass.
 */
package unnamed;

import java.util.Arrays;

public final class GoalRow extends SolverRow {
    public SolverVariable[] variables2;
    public EmojiEditTextDelegate cursor;
    public int size;
    public SolverVariable[] sortedVariables;

    public GoalRow(TypedHolder holder) {
        super(holder);
    }

    // Picks the non-excluded variable whose strengths, compared from index 8 down, are the smallest;
    // the first pick must have a negative first non-zero strength.
    @Override
    public final SolverVariable pickPivot(boolean[] excluded) {
        SolverVariable solverVariable;
        float current = 0.0f;
        float best = 0.0f;
        int i = -1;
        // i stays -1 until a candidate's highest non-zero strength is negative; a candidate whose
        // highest non-zero strength is positive, or that has none, is passed over.
        for (int index = 0; index < this.size; index++) {
            SolverVariable candidate = this.variables2[index];
            if (!excluded[candidate.id]) {
                EmojiEditTextDelegate accessor = this.cursor;
                accessor.payload = candidate;
                if (i == -1) {
                    for (int strength = 8; strength >= 0; strength--) {
                        float value = ((SolverVariable) accessor.payload).values[strength];
                        if (value > 0.0f) {
                            i = -1;
                            break;
                        } else if (value < 0.0f) {
                            i = index;
                            break;
                        }
                    }
                } else {
                    // Later candidates are compared with the current pick at the first strength
                    // that differs, counting down from index 8. Equal vectors keep the earlier
                    // pick, while for example -3 against -1 at index 8 switches to the new one.
                    SolverVariable bestVariable = this.variables2[i];
                    int strength = 8;
                    while (true) {
                        if (strength >= 0) {
                            current = ((SolverVariable) accessor.payload).values[strength];
                            best = bestVariable.values[strength];
                            if (current != best) {
                                break;
                            }
                            strength--;
                        } else {
                            break;
                        }
                    }
                    if (current < best) {
                        i = index;
                    }
                }
            }
        }
        // Null means no variable qualified, including when size is 0 or every variable is
        // excluded.
        if (i == -1) {
            solverVariable = null;
        } else {
            solverVariable = this.variables2[i];
        }
        return solverVariable;
    }

    @Override
    public final boolean isEmpty() {
        // Only the variable count is checked, so a non-zero constantValue does not make the row
        // non-empty.
        return this.size == 0;
    }

    @Override
    public final void updateFromRow(LinearSystem linearSystem, SolverRow solverRow, boolean z) {
        SolverVariable solverVariable = solverRow.basicVariable;
        // Without a basic variable the row is left unchanged.
        if (solverVariable == null) {
            return;
        }
        RowVariables rowVariables = solverRow.variables;
        int count = rowVariables.getCount();
        for (int i = 0; i < count; i++) {
            SolverVariable variable = rowVariables.getVariable(i);
            float value = rowVariables.getValue(i);
            EmojiEditTextDelegate delegate = this.cursor;
            delegate.payload = variable;
            // Each term's coefficient scales the basic variable's strength vector. A variable
            // already in the goal has that vector added in, and entries under 1e-4 in magnitude
            // are snapped to 0.
            if (variable.inGoal) {
                boolean allNelZero = true;
                for (int index = 0; index < 9; index++) {
                    float[] values = ((SolverVariable) delegate.payload).values;
                    values[index] = (solverVariable.values[index] * value) + values[index];
                    float f = values[index];
                    if (Math.abs(f) < 1.0E-4f) {
                        ((SolverVariable) delegate.payload).values[index] = 0.0f;
                    } else {
                        allNelZero = false;
                    }
                }
                // When every strength cancels to 0, the variable is removed through the cursor's
                // extra.
                if (allNelZero) {
                    ((GoalRow) delegate.extra).removeVariable((SolverVariable) delegate.payload);
                }
            } else {
                // A variable new to the goal has its vector overwritten with the scaled copy
                // before it is added.
                for (int index = 0; index < 9; index++) {
                    float rowValue = solverVariable.values[index];
                    if (rowValue != 0.0f) {
                        float scaled = rowValue * value;
                        if (Math.abs(scaled) < 1.0E-4f) {
                            scaled = 0.0f;
                        }
                        ((SolverVariable) delegate.payload).values[index] = scaled;
                    } else {
                        ((SolverVariable) delegate.payload).values[index] = 0.0f;
                    }
                }
                addVariable(variable);
            }
            // For example, a row constant of 2 with coefficient 3 adds 6 to the goal's constant.
            this.constantValue = (solverRow.constantValue * value) + this.constantValue;
        }
        // The basic variable has just been replaced by its row's terms, so it leaves the goal.
        removeVariable(solverVariable);
    }

    public final void addVariable(SolverVariable solverVariable) {
        int count;
        int newSize = this.size + 1;
        SolverVariable[] variables = this.variables2;
        // When the array is full, variables2 doubles and sortedVariables is reallocated at twice
        // the new length.
        if (newSize > variables.length) {
            SolverVariable[] grown = Arrays.copyOf(variables, variables.length * 2);
            this.variables2 = grown;
            this.sortedVariables = Arrays.copyOf(grown, grown.length * 2);
        }
        SolverVariable[] current = this.variables2;
        int last = this.size;
        current[last] = solverVariable;
        this.size = last + 1;
        if (this.size > 1 && current[last].id > solverVariable.id) {
            int index = 0;
            while (true) {
                count = this.size;
                if (index >= count) {
                    break;
                }
                this.sortedVariables[index] = this.variables2[index];
                index++;
            }
            Arrays.sort(this.sortedVariables, 0, count, new IdComparator(14));
            for (int sortedIndex = 0; sortedIndex < this.size; sortedIndex++) {
                this.variables2[sortedIndex] = this.sortedVariables[sortedIndex];
            }
        }
        // Marks the variable as in the goal and registers this row with it.
        solverVariable.inGoal = true;
        solverVariable.addToRow(this);
    }

    public final void removeVariable(SolverVariable solverVariable) {
        // Finds the variable by identity and shifts later entries left, keeping their order; if it
        // is absent, size and inGoal are unchanged.
        int i = 0;
        while (true) {
            int count = this.size;
            if (i < count) {
                if (this.variables2[i] == solverVariable) {
                    while (true) {
                        int currentSize = this.size;
                        if (i < currentSize - 1) {
                            SolverVariable[] variables = this.variables2;
                            int nextIndex = i + 1;
                            variables[i] = variables[nextIndex];
                            i = nextIndex;
                        } else {
                            this.size = currentSize - 1;
                            solverVariable.inGoal = false;
                            return;
                        }
                    }
                } else {
                    i++;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // Starts with the constant, then appends each variable as rendered by the cursor.
        String str = " goal -> (" + this.constantValue + ") : ";
        int i = 0;
        while (true) {
            int count = this.size;
            if (i < count) {
                SolverVariable solverVariable = this.variables2[i];
                EmojiEditTextDelegate accessor = this.cursor;
                accessor.payload = solverVariable;
                str = str + accessor + " ";
                i++;
            } else {
                return str;
            }
        }
    }
}
