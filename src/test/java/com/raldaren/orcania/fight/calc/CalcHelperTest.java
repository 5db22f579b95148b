package com.raldaren.orcania.fight.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.Enums.CollectibleBonusEnum;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.battle.ui.UnitTypeIds;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData.ProgressType;
import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.orcania.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** Finish-now prices follow the time left (default gems-to-seconds constants). */
public class CalcHelperTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.startPastTutorial();
	}

	@Test
	public void finishNowPrices() throws Exception {
		// buildings: 240 s a gem; training: 60 s a gem; the 30-minute (third) chest: 800 s a gem
		assertEquals(1L, (long) GameHost.onGame(() -> progress(ProgressType.Upgrading, 10)));
		assertEquals(150L, (long) GameHost.onGame(() -> progress(ProgressType.Upgrading, 10 * 3600)));
		assertEquals(1L, (long) GameHost.onGame(() -> progress(ProgressType.Training, 35)));
		assertEquals(3L, (long) GameHost.onGame(() -> new ChestSlotData(2, ChestState.CLOSED, 0, null).getFinishNowGemsPrice(true)));
		// a collectible that halves chest opening: 900 s left, priced once at the shorter time
		CollectiblesDataModel hourglass = new CollectiblesDataModel();
		hourglass.serialNumber = UnitTypeIds.slotEleven;
		hourglass.bonusEffects.put(CollectibleBonusEnum.time, 0.5f);
		GameHost.onGame(() -> {
			Perets.StaticCollectiblesListData.result.data.add(hourglass);
			Perets.gameData().foundCollectiblesList.put(UnitTypeIds.slotEleven, new FoundCollectiblesModel(1, UnitTypeIds.slotEleven, false, 1));
		});
		try {
			assertEquals(2L, (long) GameHost.onGame(() -> new ChestSlotData(2, ChestState.CLOSED, 0, null).getFinishNowGemsPrice(true)));
		} finally {
			GameHost.onGame(() -> {
				Perets.StaticCollectiblesListData.result.data.remove(hourglass);
				Perets.gameData().foundCollectiblesList.remove(UnitTypeIds.slotEleven);
			});
		}
	}

	/** A chest's gold and food keep within its loot percents; amounts shown keep their digits before the suffix. */
	@Test
	public void chestLootStaysInItsRangeAndLargeAmountsShowTheirSuffix() throws Exception {
		// the wooden chest's 100 gold and 100 food, at 75% up to 125% (default loot percents)
		for (int i = 0; i < 100; i++) {
			ChestPrizeModel prize = GameHost.onGame(() -> CalcHelper.buildChestPrize(0));
			assertTrue(prize.gold + "", prize.gold >= 75 && prize.gold < 125);
			assertTrue(prize.food + "", prize.food >= 75 && prize.food < 125);
		}
		assertEquals("920K", NumberFormatter.format(920000));
		assertEquals("1.2M", NumberFormatter.format(1234567));
	}

	private static long progress(ProgressType type, long seconds) {
		long now = Perets.now();
		return new ProgressData(true, now, now + seconds * 1000 + 500, type).getFinishNowCrystalsPrice();
	}
}
