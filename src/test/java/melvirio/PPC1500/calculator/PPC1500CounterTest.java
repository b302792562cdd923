/*
 * Tests the counter screen by driving it the way the menu does. startCourse builds the counter
 * from the menu's own Intent, enter fills all seven ring fields and presses Next, and result
 * builds the result screen from the Intent the counter starts once the last stage is taken. Worked
 * stages show that X scores like a 10 but is also counted on its own, that stage lengths depend on
 * the course, and that a wrong count is rejected without changing the label or the totals.
 */
package melvirio.PPC1500.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PPC1500CounterTest {
	/**
	 * This order matches the hits passed to enter: X, 10, 9, 8, 7, 0, Miss.
	 */
	private static final int[] FIELDS = {R.id.EditTextX, R.id.EditText10, R.id.EditText9, R.id.EditText8,
			R.id.EditText7, R.id.EditText0, R.id.EditTextMiss};

	// Starts the counter from the menu's course button, with the Intent the menu sends.
	private PPC1500Counter startCourse(int button) {
		PPC1500Calculator menu = Robolectric.setupActivity(PPC1500Calculator.class);
		menu.findViewById(button).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(PPC1500Counter.class, intent).setup().get();
	}

	// Enters one stage, X to Miss in the fields' order ("" leaves a field empty), and presses Next.
	private void enter(PPC1500Counter counter, String... hits) {
		// hits must hold one entry per field, seven in all, or the loop reads past its end.
		for (int i = 0; i < FIELDS.length; i++) {
			((EditText) counter.findViewById(FIELDS[i])).setText(hits[i]);
		}
		counter.findViewById(R.id.ButtonNext).performClick();
	}

	private String label(PPC1500Counter counter) {
		return ((TextView) counter.findViewById(R.id.TextViewMatch)).getText().toString();
	}

	// Returns the result screen that the finished counter started.
	private PPC1500Result result(PPC1500Counter counter) {
		// The counter must have finished itself before its result Intent is read.
		// getNextStartedActivity also removes that Intent, so this is called only once per course.
		assertTrue(counter.isFinishing());
		Intent intent = shadowOf(counter).getNextStartedActivity();
		assertEquals(PPC1500Result.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(PPC1500Result.class, intent).setup().get();
	}

	private void assertTotals(PPC1500Result result, String score, String x) {
		assertEquals(score, ((TextView) result.findViewById(R.id.TextViewTotalScore)).getText().toString());
		assertEquals(x, ((TextView) result.findViewById(R.id.TextViewTotalX)).getText().toString());
	}

	// Job 2: the 150 course runs its six stages, clears the fields after each and sums the rings.
	@Test
	public void course150CountsSixStages() {
		PPC1500Counter counter = startCourse(R.id.Button150);
		// X scores 10 here, so 3*10 + 20*10 + 9 = 239, and the 24 shots match the length of Match
		// 1.
		enter(counter, "3", "20", "1", "", "", "", "");		// 24 shots, 239
		assertEquals("Match 2", label(counter));
		assertEquals("", ((EditText) counter.findViewById(R.id.EditText10)).getText().toString());
		enter(counter, "", "10", "", "8", "", "", "");		// 18 shots, 164
		assertEquals("Match 3", label(counter));
		enter(counter, "", "", "", "", "20", "2", "2");		// 24 shots, 140
		assertEquals("Match 4", label(counter));
		enter(counter, "24", "", "", "", "", "", "");		// 24 shots, 240
		assertEquals("Stage 1+2", label(counter));
		enter(counter, "", "", "30", "", "", "", "");		// 30 shots, 270
		assertEquals("Stage 3+4", label(counter));
		enter(counter, "10", "20", "", "", "", "", "");		// 30 shots, 300
		// 239 + 164 + 140 + 240 + 270 + 300 = 1353, and the X total is 3 + 24 + 10 = 37.
		assertTotals(result(counter), "1353", "37");
	}

	// Job 2: Stage 1+2 has 18 shots on the 48 course and 30 on the 60 course.
	@Test
	public void stageOneAndTwoLengthFollowsCourse() {
		PPC1500Counter counter = startCourse(R.id.Button48);
		enter(counter, "", "18", "", "", "", "", "");
		assertEquals("Stage 3+4", label(counter));
		enter(counter, "", "30", "", "", "", "", "");
		// 18*10 + 30*10 = 480, with no X hits.
		assertTotals(result(counter), "480", "0");

		counter = startCourse(R.id.Button60);
		// 18 shots are too few for Stage 1+2 on the 60 course, so the label stays and only the
		// 30-shot entry moves on.
		enter(counter, "", "18", "", "", "", "", "");
		assertEquals("Stage 1+2", label(counter));
		enter(counter, "", "30", "", "", "", "", "");
		assertEquals("Stage 3+4", label(counter));
	}

	// Jobs 2 and 5: a Blank stage takes any count; the result screen shows the totals and Menu finishes it.
	@Test
	public void blankStageShowsResultAndMenuFinishes() {
		PPC1500Counter counter = startCourse(R.id.ButtonBlank);
		enter(counter, "5", "", "2", "", "", "", "1");
		PPC1500Result result = result(counter);
		// 5*10 + 2*9 + 0 for the miss = 68. The 8 shots are accepted because a Blank stage sets no
		// length.
		assertTotals(result, "68", "5");
		result.findViewById(R.id.ButtonMenu).performClick();
		assertTrue(result.isFinishing());
	}

	// Job 3: a wrong count shows the error with the difference, keeps label and totals, and the corrected stage is taken.
	@Test
	public void wrongShotCountIsRejected() {
		PPC1500Counter counter = startCourse(R.id.Button48);
		enter(counter, "19", "", "", "", "", "", "");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error", shadowOf(dialog).getTitle().toString());
		assertEquals("Wrong number of shots entered (+1)", shadowOf(dialog).getMessage().toString());
		assertEquals("Stage 1+2", label(counter));
		// Misses count as shots, so 18 of them meet the length and score 0.
		enter(counter, "", "", "", "", "", "", "18");
		assertEquals("Stage 3+4", label(counter));
		// Empty fields count as zero shots, which gives 0 - 30 = -30.
		enter(counter, "", "", "", "", "", "", "");
		assertEquals("Wrong number of shots entered (-30)",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("Stage 3+4", label(counter));
		// A rejected last stage starts no result screen.
		assertNull(shadowOf(counter).getNextStartedActivity());
		enter(counter, "1", "", "", "", "", "", "29");
		// Only accepted stages add up: 0 + 1*10 + 29*0 = 10, so the rejected entries left the
		// totals untouched.
		assertTotals(result(counter), "10", "1");
	}

	// Job 4: a tap on the background hides the soft keyboard.
	@Test
	public void backgroundTapHidesKeyboard() {
		PPC1500Counter counter = startCourse(R.id.Button150);
		InputMethodManager imm = (InputMethodManager) counter.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is opened first so that the background click has something to hide.
		imm.showSoftInput(counter.findViewById(R.id.EditTextX), 0);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		counter.findViewById(R.id.Background).performClick();
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}
}
