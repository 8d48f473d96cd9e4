/*
 * Unit tests for three protocol rules, without an Android runtime: how SWButtonParser maps a
 * three-byte button frame to a key, that SWCommand.equals compares every output, and how the
 * static SWLowPassFilter seeds, smooths and resets.
 */
package hk.teldato.swedawatch.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hk.teldato.swedawatch.service.SWButtonParser.SWButtonResponse;
import org.junit.Test;

public class WatchProtocolRulesTest {

    @Test
    public void buttonFramesMapToKeys() {
        // When byte 1 is 1 the top short press wins whatever byte 2 holds. With byte 1 at 0, byte
        // 2 selects the key: 1 for bottom short, 2 for bottom long, and 3 for Undefined.
        assertEquals(SWButtonResponse.TopKeyShort, SWButtonParser.parseButtonResponse(new byte[] {0, 1, 0}));
        assertEquals(SWButtonResponse.TopKeyShort, SWButtonParser.parseButtonResponse(new byte[] {0, 1, 2}));
        assertEquals(SWButtonResponse.BottomKeyShort, SWButtonParser.parseButtonResponse(new byte[] {0, 0, 1}));
        assertEquals(SWButtonResponse.BottomKeyLong, SWButtonParser.parseButtonResponse(new byte[] {0, 0, 2}));
        assertEquals(SWButtonResponse.Undefined, SWButtonParser.parseButtonResponse(new byte[] {0, 0, 3}));
    }

    @Test
    public void commandsAreEqualOnlyWhenEveryOutputMatches() {
        assertTrue(SWCommand.create().equals(SWCommand.create()));
        assertFalse(SWCommand.create().equals(SWCommand.createAllOff()));
        SWCommand buzzing = SWCommand.createAllOff();
        buzzing.buzzer = SWCommand.BuzzerControl.Mid;
        assertFalse(SWCommand.createAllOff().equals(buzzing));
        SWCommand lit = SWCommand.createAllOff();
        lit.led4 = SWCommand.LEDControl.FlashFast;
        assertFalse(SWCommand.createAllOff().equals(lit));
        // Comparing with an object of another type yields false rather than throwing.
        assertFalse(SWCommand.create().equals("command"));
    }

    @Test
    public void lowPassFilterSeedsThenSmoothsAndResets() {
        // The filter's state is static, so it is reset first to keep values from earlier tests
        // out.
        SWLowPassFilter.reset();
        SWLowPassFilter.update(0);
        SWLowPassFilter.update(1);
        // The first update seeds the output with its input, 0 here, as the later exact 7 confirms.
        // One smoothing step toward 1 then gives 0.0455625.
        assertEquals(0.0455625, SWLowPassFilter.getOutput(), 1e-9);
        for (int i = 0; i < 200; i++) {
            SWLowPassFilter.update(1);
        }
        // After 200 more samples of 1, the output is within 1e-6 of 1, so a constant input is
        // approached in the end.
        assertEquals(1.0, SWLowPassFilter.getOutput(), 1e-6);
        SWLowPassFilter.reset();
        SWLowPassFilter.update(7);
        // The zero tolerance shows that after reset the first sample becomes the output exactly.
        assertEquals(7.0, SWLowPassFilter.getOutput(), 0);
    }
}
