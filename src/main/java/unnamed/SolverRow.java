/*
 * One row of a linear constraint system, read as basicVariable = constantValue + the sum of
 * coefficient times variable, with the terms held in a RowVariables. Rows are built by the
 * createRow methods and addError; a pivot variable is chosen by pickPivotCandidate, pivot rewrites
 * the row so that variable becomes basic, and substituteVariable or updateFromRow fold in known
 * values or other rows' definitions. When the substitution methods leave a row with no terms they
 * mark both the row and the LinearSystem as solved.
 */
package unnamed;

import java.util.ArrayList;

public class SolverRow {

    public final RowVariables variables;
    public SolverVariable basicVariable = null;
    public float constantValue = 0.0F;
    public boolean isResolved = false;
    public final ArrayList pendingVariables = new ArrayList();


    public SolverRow(TypedHolder cache) {
        this.variables = new RowVariables(this, cache);
    }

    /**
     * Asks the system for an error variable twice, adding the first at +1 and the second at -1.
     */
    public final void addError(LinearSystem system, int i) {
        SolverVariable error = system.createErrorVariable(i);
        this.variables.add(error, 1.0F);
        error = system.createErrorVariable(i);
        this.variables.add(error, -1.0F);
    }

    /**
     * A negative margin is made positive with every sign flipped instead, so constantValue never
     * goes negative: margin 3 gives constant 3 with -first +second +slack, margin -3 gives
     * constant 3 with +first -second -slack. A zero margin leaves constantValue as it was.
     */
    public final void createRowLowerThan(SolverVariable first, SolverVariable second, SolverVariable slack, int margin) {
        boolean inverse = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                inverse = true;
            }

            this.constantValue = (float)margin;
        }

        if (inverse) {
            this.variables.add(first, 1.0F);
            this.variables.add(second, -1.0F);
            this.variables.add(slack, -1.0F);
        } else {
            this.variables.add(first, -1.0F);
            this.variables.add(second, 1.0F);
            this.variables.add(slack, 1.0F);
        }

    }

    /**
     * Same as createRowLowerThan except that slack takes the opposite sign in each case.
     */
    public final void createRowGreaterThan(SolverVariable first, SolverVariable second, SolverVariable slack, int margin) {
        boolean inverse = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                inverse = true;
            }

            this.constantValue = (float)margin;
        }

        if (inverse) {
            this.variables.add(first, 1.0F);
            this.variables.add(second, -1.0F);
            this.variables.add(slack, 1.0F);
        } else {
            this.variables.add(first, -1.0F);
            this.variables.add(second, 1.0F);
            this.variables.add(slack, -1.0F);
        }

    }

    public SolverVariable pickPivot(boolean[] avoid) {
        return this.pickPivotCandidate(avoid, (SolverVariable)null);
    }

    public boolean isEmpty() {
        return this.basicVariable == null && this.constantValue == 0.0F && this.variables.size() == 0;
    }

    // Picks the slack or error variable with the most negative coefficient.
    public final SolverVariable pickPivotCandidate(boolean[] avoid, SolverVariable exclude) {
        int count = this.variables.size();
        SolverVariable candidate = null;
        float minCoefficient = 0.0F;

        for (int i = 0; i < count; i++) {
            float coefficient = this.variables.getCoefficientAt(i);
            if (coefficient < 0.0F) {
                SolverVariable variable = this.variables.getVariableAt(i);
                // avoid is indexed by variable id, and exclude lets the caller skip one more
                // variable.
                if ((avoid == null || !avoid[variable.id]) && variable != exclude) {
                    SolverVariableType type = variable.type;
                    // Only slack and error variables qualify; since minCoefficient starts at 0, a
                    // row with no qualifying negative coefficient returns null.
                    if ((type == SolverVariableType.SLACK || type == SolverVariableType.ERROR) && coefficient < minCoefficient) {
                        minCoefficient = coefficient;
                        candidate = variable;
                    }
                }
            }
        }

        return candidate;
    }

    /**
     * Example: b = 4 + 2v - x pivoted on v adds b at -1, removes v's 2 so amount is -2, and
     * dividing gives v = -2 + 0.5x + 0.5b.
     */
    public final void pivot(SolverVariable variable) {
        if (this.basicVariable != null) {
            this.variables.add(this.basicVariable, -1.0F);
            this.basicVariable.rowIndex = -1;
            this.basicVariable = null;
        }

        float amount = this.variables.remove(variable, true) * -1.0F;
        this.basicVariable = variable;
        // A removed coefficient of -1 already leaves the row solved for the variable, so no
        // division is needed.
        if (amount == 1.0F) {
            return;
        }

        this.constantValue /= amount;
        int current = this.variables.head;

        // Walks the linked list from head through next, bounded by count.
        for(int counter = 0; current != -1 && counter < this.variables.count; counter = counter + 1) {
            this.variables.coefficients[current] /= amount;
            current = this.variables.next[current];
        }

    }

    public final void substituteVariable(LinearSystem system, SolverVariable variable, boolean removeVariable) {
        // Only restricted variables are folded in, using their value; e.g. coefficient 3 and value
        // 2 add 6 to constantValue.
        if (variable != null && variable.isRestricted) {
            float amount = variables.getCoefficient(variable);
            constantValue += variable.value * amount;

            variables.remove(variable, removeVariable);
            if (removeVariable) {
                variable.addRow(this);
            }

            if (variables.size() == 0) {
                isResolved = true;
                system.isSolved = true;
            }
        }
    }

    /**
     * Replaces row's basic variable in this row with that row's definition: its coefficient fv
     * here is removed, each of row's terms is added scaled by fv and the constant grows by
     * row.constantValue times fv; e.g. fv 2 and row b = 1 + x add 2x and 2.
     */
    public void updateFromRow(LinearSystem system, SolverRow row, boolean removeVariable) {
        RowVariables v = this.variables;
        float fv = v.getCoefficient(row.basicVariable);
        v.remove(row.basicVariable, removeVariable);

        RowVariables rowVariables = row.variables;
        int size = rowVariables.size();

        for(int i = 0; i < size; ++i) {
            SolverVariable variable = rowVariables.getVariableAt(i);
            float coeff = rowVariables.getCoefficient(variable);
            v.updateCoefficient(variable, coeff * fv, removeVariable);
        }
        this.constantValue += row.constantValue * fv;
        
        if (removeVariable) {
            row.basicVariable.addRow(this);
        }

        // Unlike substituteVariable, a basic variable must be present before the row is marked
        // solved.
        if (this.basicVariable != null && this.variables.size() == 0) {
            this.isResolved = true;
            system.isSolved = true;
        }

    }

    @Override
    public String toString() {
        // Example: basic b, constant 4 and terms 2v and -x print "b = 4.0 + 2.0 v - x"; a row with
        // nothing in it prints "0 = 0.0".
        String basic = this.basicVariable == null ? "0" : "" + this.basicVariable;
        String result = StringUtils.concat(basic, " = ");
        boolean addedVariable = false;
        float amount;
        if (this.constantValue != 0.0F) {
            result = StringUtils.newBuilder(result).append(this.constantValue).toString();
            addedVariable = true;
        }

        int count = this.variables.size();

        for(int i = 0; i < count; ++i) {
            SolverVariable variable = this.variables.getVariableAt(i);
            if (variable != null) {
                amount = this.variables.getCoefficientAt(i);
                if (amount != 0.0F) {
                    String name = variable.toString();
                    if (!addedVariable) {
                        if (amount < 0.0F) {
                            result = StringUtils.concat(result, "- ");
                            amount *= -1.0F;
                        }
                    } else if (amount > 0.0F) {
                        result = StringUtils.concat(result, " + ");
                    } else {
                        result = StringUtils.concat(result, " - ");
                        amount *= -1.0F;
                    }

                    if (amount == 1.0F) {
                        result = StringUtils.concat(result, name);
                    } else {
                        result = result + amount + " " + name;
                    }

                    addedVariable = true;
                }
            }
        }

        return addedVariable ? result : StringUtils.concat(result, "0.0");
    }


}
