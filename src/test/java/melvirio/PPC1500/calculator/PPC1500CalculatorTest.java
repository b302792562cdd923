/*
 * Drives the course menu through Robolectric. After each button click it reads the Intent the menu
 * started and checks the target class and the "Match" and "Stage" extras, then builds the counter
 * from that same Intent to check its label.
 */
package melvirio.PPC1500.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PPC1500CalculatorTest {

	// Job 1: each course button starts the counter with its extras, and the counter shows the first stage.
	@Test
	public void courseButtonsStartCounter() {
		int[] buttons = {R.id.Button150, R.id.Button60, R.id.Button48, R.id.ButtonBlank};
		// Each row belongs to the button at the same index: the "Match" extra comes first, then
		// the "Stage" extra that the counter must show.
		String[][] extras = {{"150", "Match 1"}, {"60", "Stage 1+2"}, {"48", "Stage 1+2"}, {"Blank", "Blank"}};
		PPC1500Calculator menu = Robolectric.setupActivity(PPC1500Calculator.class);
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// Reading the next started Intent also removes it, so each pass sees only the Intent
			// its own click started.
			Intent intent = shadowOf(menu).getNextStartedActivity();
			assertEquals(PPC1500Counter.class.getName(), intent.getComponent().getClassName());
			assertEquals(extras[i][0], intent.getStringExtra("Match"));
			assertEquals(extras[i][1], intent.getStringExtra("Stage"));
			PPC1500Counter counter = Robolectric.buildActivity(PPC1500Counter.class, intent).setup().get();
			assertEquals(extras[i][1], ((TextView) counter.findViewById(R.id.TextViewMatch)).getText());
		}
	}
}
