/*
 * Token of kind QP0.Character that holds its text in a CustomTabsLauncher buffer. The copy
 * constructor copies b, c and the text. g sets both to -1 and empties the text.
 */
package unnamed;

public class CharacterToken extends SP0 {
    public final CustomTabsLauncher text = new CustomTabsLauncher(28, false);

    public CharacterToken() {
        super(QP0.Character);
    }

    public CharacterToken(CharacterToken token) {
        super(QP0.Character);
        this.b = token.b;
        this.c = token.c;
        // The source text is read as a String first, then this token's own buffer is cleared and
        // given that String as its value.
        String value = token.text.getText();
        this.text.clear();
        this.text.value = value;
    }

    @Override
    public final void g() {
        this.b = -1;
        this.c = -1;
        this.text.clear();
    }

    @Override
    public String toString() {
        return text.getText();
    }
}
