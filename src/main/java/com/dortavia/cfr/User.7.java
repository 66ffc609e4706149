package com.dortavia.cfr;

public class User {

	/**
	 * Starts attack cAttack for the current character, resetting per-attack state and setting any
	 * jump, gravity, dash and sound the attack needs. When bSend is true it also clears the
	 * pending key command and calls SendAttack at the end; when false only local state changes.
	 */
	void SetAttack(int cAttack, boolean bSend) {
		m_iDamageCount = 0;
		m_iMyDamageCount = 0;
		m_lMoveDelay = System.currentTimeMillis();
		m_bDamageFlag = false;
		m_bGuardFlag = false;
		m_bMoveFlag = true;
		m_bAttackFlag = true;
		m_cAttackType = cAttack;
		// The animation is chosen from m_iAniNumber as it stands on entry. Cases 14 and 15 below
		// change m_iAniNumber for characters 2, 3 and 4 only after this line, so that new number
		// is not used by this call's _SetNow2 or AddSkill.
		_PlayerAni._SetNow2(m_iAniNumber);
		AddSkill(m_iAniNumber);
		// _SetNow2 and AddSkill both run before _Init, so any reordering should keep the animation
		// number in place before the animation is reset.
		_PlayerAni._Init();
		_PlayerCol.Restore();
		// Only in game mode 4 are the three extra colliders in _Col restored. _Col is created with
		// three null slots, so they must be filled before a mode 4 attack or these calls throw.
		if (GameMain.GetInstance().m_iGameMode == 4) {
			_Col[0].Restore();
			_Col[1].Restore();
			_Col[2].Restore();
		}
		if (bSend) KeyCommand.GetInstance().InitCommand();
		// SetPower runs before the switch, so any values the cases set afterwards are not visible
		// to it.
		SetPower();
		// Pairs of attack codes share a branch (0/1, 2/3, 8/9 and so on). Codes 4, 5 and any code
		// above 18 change no jump, sound or damage sound, but still get the resets above and the
		// send below.
		switch (cAttack) {
		case 0: // '\0'
		case 1: // '\001'
			SoundManager.getInstance().PlaySound("baram");
			SetDamageSound(0);

			// Only code 0, not 1, gives character 22 a dash. This is the single place where the
			// two codes in a pair act differently.
			if (cAttack == 0 && m_cCharacterType == 22) SetDashSpeed(4F, 0.1F);

			break;

		case 2: // '\002'
		case 3: // '\003'
			SoundManager.getInstance().PlaySound("baram");
			SetDamageSound(0);
			break;

		case 4: // '\004'
		case 5: // '\005'
		default:
			break;

		case 6: // '\006'
			SoundManager.getInstance().PlaySound("baram");
			SetDamageSound(0);

			// A launch is set by giving m_fJump, m_fGravity and m_bSkyFlag together. In this
			// method every m_bSkyFlag = true comes with one of these, but cases 12 and 13 for
			// characters 0 to 3 and 7 set it with only a dash.
			if (m_cCharacterType == 19 || m_cCharacterType == 29) {
				m_fJump = 6F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
			}

			// Character 38 first gets damage sound 0 and then has it replaced with 1, so the later
			// call wins.
			if (m_cCharacterType == 38) SetDamageSound(1);

			break;

		case 7: // '\007'
			SoundManager.getInstance().PlaySound("baram");
			SetDamageSound(0);

			// Here characters 0, 1 and 29 are launched. Character 28 is launched only while
			// m_bChangeFlag is false, and every other character stays grounded.
			switch (m_cCharacterType) {
			default:
				break;

			case 0: // '\0'
			case 1: // '\001'
			case 29: // '\035'
				m_fJump = 6F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				break;

			case 28: // '\034'
				if (!m_bChangeFlag) {
					m_fJump = 6F;
					m_fGravity = 0.5F;
					m_bSkyFlag = true;
				}
				break;
			}
			break;

		case 8: // '\b'
		case 9: // '\t'
			// Each skill branch (codes 8 to 17) adds 3 to the special gauge before its
			// per-character effects. Code 18 instead sets m_iSpecialKi to 0.
			AddSpecialKi(3);
			SetDamageSound(0);
			// Character types run from 0 to 38. An unlisted type in this switch plays no sound,
			// but AddSpecialKi and SetDamageSound still run.
			switch (m_cCharacterType) {
			case 0: // '\0'
				SoundManager.getInstance().PlaySound("billy_skill_1");
				break;

			case 1: // '\001'
				SoundManager.getInstance().PlaySound("xas_skill_1");
				break;

			case 2: // '\002'
				SoundManager.getInstance().PlaySound("dungman_skill_1");
				break;

			case 3: // '\003'
				// In this branch only character 3 gets a launch (jump 10, gravity 0.5); the other
				// characters just play a sound or dash.
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("ninja_skill");
				break;

			case 4: // '\004'
				SoundManager.getInstance().PlaySound("devil_skill");
				break;

			case 5: // '\005'
				SoundManager.getInstance().PlaySound("dingo_1");
				break;

			case 6: // '\006'
				SoundManager.getInstance().PlaySound("robo_1");
				break;

			case 7: // '\007'
				SoundManager.getInstance().PlaySound("mal_1");
				break;

			case 8: // '\b'
				SetDashSpeed(5F, 0.1F);
				SoundManager.getInstance().PlaySound("dragal_1");
				break;

			case 9: // '\t'
				SoundManager.getInstance().PlaySound("toki_1");
				break;

			case 10: // '\n'
				SoundManager.getInstance().PlaySound("skelton");
				break;

			case 11: // '\013'
				SetDashSpeed(5F, 0.1F);
				SoundManager.getInstance().PlaySound("moai");
				break;

			case 12: // '\f'
				SoundManager.getInstance().PlaySound("gae_1");
				break;

			case 13: // '\r'
				SoundManager.getInstance().PlaySound("her");
				break;

			case 14: // '\016'
				SoundManager.getInstance().PlaySound("gari");
				break;

			case 15: // '\017'
				SoundManager.getInstance().PlaySound("son");
				break;

			case 16: // '\020'
				SoundManager.getInstance().PlaySound("cri");
				break;

			case 17: // '\021'
				SoundManager.getInstance().PlaySound("bae");
				break;

			case 18: // '\022'
				SoundManager.getInstance().PlaySound("pic");
				break;

			case 19: // '\023'
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 20: // '\024'
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 21: // '\025'
				SoundManager.getInstance().PlaySound("sibal");
				break;

			case 22: // '\026'
				SoundManager.getInstance().PlaySound("iori");
				break;

			case 23: // '\027'
				SoundManager.getInstance().PlaySound("roopy");
				break;

			case 24: // '\030'
				SoundManager.getInstance().PlaySound("antonio");
				break;

			case 25: // '\031'
				SoundManager.getInstance().PlaySound("baedal");
				break;

			case 26: // '\032'
				SoundManager.getInstance().PlaySound("misskim");
				break;

			case 27: // '\033'
				SoundManager.getInstance().PlaySound("tojana");
				break;

			case 28: // '\034'
				// Characters 28 and 36 choose their sound from m_bChangeFlag. The same test is
				// repeated in the later skill branches.
				if (m_bChangeFlag) SoundManager.getInstance().PlaySound(
						"arentitan");
				else SoundManager.getInstance().PlaySound("aren");
				break;

			case 29: // '\035'
				SoundManager.getInstance().PlaySound("naruto");
				break;

			case 30: // '\036'
				SoundManager.getInstance().PlaySound("kjoe");
				break;

			case 31: // '\037'
				SoundManager.getInstance().PlaySound("gario");
				break;

			case 32: // ' '
				SoundManager.getInstance().PlaySound("brlee");
				break;

			case 33: // '!'
				SoundManager.getInstance().PlaySound("psykyo");
				break;

			case 34: // '"'
				SoundManager.getInstance().PlaySound("terius");
				break;

			case 35: // '#'
				SoundManager.getInstance().PlaySound("heihachi");
				break;

			case 36: // '$'
				if (m_bChangeFlag) SoundManager.getInstance().PlaySound(
						"superman");
				else SoundManager.getInstance().PlaySound("clark");
				break;

			case 37: // '%'
				SoundManager.getInstance().PlaySound("superman");
				break;

			case 38: // '&'
				SoundManager.getInstance().PlaySound("kwanwoo");
				break;
			}
			break;

		case 10: // '\n'
		case 11: // '\013'
			AddSpecialKi(3);
			SetDamageSound(0);
			// Most characters are launched in this branch, with jump 7 to 14 and gravity 0.45 to
			// 0.6. Types 18, 21, 23, 26, 31 and 37 play a sound only.
			switch (m_cCharacterType) {
			case 0: // '\0'
				m_fJump = 9F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("billy_skill_2");
				break;

			case 1: // '\001'
				m_fJump = 10F;
				m_fGravity = 0.6F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("xas_skill_2");
				break;

			case 2: // '\002'
				m_fJump = 9F;
				m_fGravity = 0.45F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("dungman_skill_2");
				break;

			case 3: // '\003'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("ninja_skill");
				break;

			case 4: // '\004'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("devil_skill");
				break;

			case 5: // '\005'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("dingo_2");
				break;

			case 6: // '\006'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("robo_2");
				break;

			case 7: // '\007'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("mal_1");
				break;

			case 8: // '\b'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("dragal_2");
				break;

			case 9: // '\t'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("toki_2");
				break;

			case 10: // '\n'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("skelton");
				break;

			case 11: // '\013'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("moai");
				break;

			case 12: // '\f'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("gae_2");
				break;

			case 13: // '\r'
				m_fJump = 7F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("her");
				break;

			case 14: // '\016'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("gari");
				break;

			case 15: // '\017'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("son");
				break;

			case 16: // '\020'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("cri");
				break;

			case 17: // '\021'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("bae");
				break;

			case 18: // '\022'
				SoundManager.getInstance().PlaySound("pic");
				break;

			case 19: // '\023'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 20: // '\024'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 21: // '\025'
				SoundManager.getInstance().PlaySound("sibal");
				break;

			case 22: // '\026'
				m_fJump = 11F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("iori");
				break;

			case 23: // '\027'
				SoundManager.getInstance().PlaySound("roopy");
				break;

			case 24: // '\030'
				m_fJump = 11F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("antonio");
				break;

			case 25: // '\031'
				m_fJump = 9F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("baedal");
				break;

			case 26: // '\032'
				SoundManager.getInstance().PlaySound("misskim");
				break;

			case 27: // '\033'
				m_fJump = 12F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				// Character 27 plays the "antonio" sound here but "tojana" in codes 8, 9, 12 and
				// 13.
				SoundManager.getInstance().PlaySound("antonio");
				break;

			case 28: // '\034'
				// For 28 and 36 the break inside the if skips the launch, so the launch only
				// happens when m_bChangeFlag is false.
				if (m_bChangeFlag) {
					SoundManager.getInstance().PlaySound("arentitan");
					break;
				}
				SoundManager.getInstance().PlaySound("aren");
				m_fJump = 14F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				break;

			case 29: // '\035'
				m_fJump = 12F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("naruto");
				break;

			case 30: // '\036'
				m_fJump = 9F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("kjoe");
				break;

			case 31: // '\037'
				SoundManager.getInstance().PlaySound("gario");
				break;

			case 32: // ' '
				m_fJump = 11F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("brlee");
				break;

			case 33: // '!'
				m_fJump = 11F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("psykyo");
				break;

			case 34: // '"'
				m_fJump = 11F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("terius");
				break;

			case 35: // '#'
				SetDashSpeed(10F, 0.5F);
				m_fJump = 9F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("heihachi");
				break;

			case 36: // '$'
				if (m_bChangeFlag) {
					SoundManager.getInstance().PlaySound("superman");
					break;
				}
				SoundManager.getInstance().PlaySound("clark");
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				break;

			case 37: // '%'
				SoundManager.getInstance().PlaySound("superman");
				break;

			case 38: // '&'
				// Damage sound 0 was set before this switch; for character 38 it becomes 1 here.
				SetDamageSound(1);
				m_fJump = 9F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("kwanwoo");
				break;
			}
			break;

		case 12: // '\f'
		case 13: // '\r'
			AddSpecialKi(3);
			SetDamageSound(0);
			// This branch is mostly dashes. Through SetDashSpeed the first argument looks like a
			// speed and the second a per-step amount, e.g. 7 and 0.1 for most characters, 8 and
			// 0.1 for the faster ones.
			switch (m_cCharacterType) {
			case 0: // '\0'
				SetDashSpeed(5F, 0.1F);
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("billy_skill_3");
				break;

			case 1: // '\001'
				SetDashSpeed(5F, 0.1F);
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("xas_skill_3");
				break;

			case 2: // '\002'
				SetDashSpeed(7F, 0.1F);
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("dungman_skill_3");
				break;

			case 3: // '\003'
				SetDashSpeed(7F, 0.1F);
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("ninja_skill");
				break;

			case 4: // '\004'
				SoundManager.getInstance().PlaySound("devil_skill");
				break;

			case 5: // '\005'
				SetDashSpeed(7F, 0.1F);
				m_fJump = 6F;
				m_fGravity = 0.3F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("dingo_3");
				break;

			case 6: // '\006'
				SoundManager.getInstance().PlaySound("robo_3");
				break;

			case 7: // '\007'
				SetDashSpeed(7F, 0.1F);
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("mal_2");
				break;

			case 8: // '\b'
				SetDashSpeed(7F, 0.1F);
				SoundManager.getInstance().PlaySound("dragal_3");
				break;

			case 9: // '\t'
				SetDashSpeed(7F, 0.1F);
				SoundManager.getInstance().PlaySound("toki_3");
				break;

			case 10: // '\n'
				SetDashSpeed(7F, 0.1F);
				m_fJump = 6F;
				m_fGravity = 0.3F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("skelton");
				break;

			case 11: // '\013'
				SetDashSpeed(7F, 0.1F);
				m_fJump = 6F;
				m_fGravity = 0.3F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("moai");
				break;

			case 12: // '\f'
				SetDashSpeed(7F, 0.1F);
				SoundManager.getInstance().PlaySound("gae_3");
				break;

			case 13: // '\r'
				SetDashSpeed(7F, 0.1F);
				SoundManager.getInstance().PlaySound("her");
				break;

			case 14: // '\016'
				SetDashSpeed(4F, 0.1F);
				SoundManager.getInstance().PlaySound("gari");
				break;

			case 15: // '\017'
				SoundManager.getInstance().PlaySound("son");
				break;

			case 16: // '\020'
				SoundManager.getInstance().PlaySound("cri");
				break;

			case 17: // '\021'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("bae");
				break;

			case 18: // '\022'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("pic");
				break;

			case 19: // '\023'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 20: // '\024'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 21: // '\025'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("sibal");
				break;

			case 22: // '\026'
				m_fJump = 6F;
				m_fGravity = 0.3F;
				m_bSkyFlag = true;
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("iori");
				break;

			case 23: // '\027'
				SetDashSpeed(4F, 0.1F);
				SoundManager.getInstance().PlaySound("roopy");
				break;

			case 24: // '\030'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("antonio");
				break;

			case 25: // '\031'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("baedal");
				break;

			case 26: // '\032'
				SetDashSpeed(4F, 0.1F);
				SoundManager.getInstance().PlaySound("misskim");
				break;

			case 27: // '\033'
				m_fJump = 12F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SetDashSpeed(6F, 0.1F);
				SoundManager.getInstance().PlaySound("tojana");
				break;

			case 28: // '\034'
				// Unlike the if/break cases, the dash of 6 here runs in both forms of character
				// 28; only the jump depends on m_bChangeFlag.
				if (m_bChangeFlag) SoundManager.getInstance().PlaySound(
						"arentitan");
				else {
					m_fJump = 7F;
					m_fGravity = 0.5F;
					m_bSkyFlag = true;
					SoundManager.getInstance().PlaySound("aren");
				}
				SetDashSpeed(6F, 0.1F);
				break;

			case 29: // '\035'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("naruto");
				break;

			case 30: // '\036'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("kjoe");
				break;

			case 31: // '\037'
				// Only character 31 clears m_iAttackCount when starting this attack.
				m_iAttackCount = 0;
				m_fJump = 7F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("gario");
				break;

			case 32: // ' '
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("brlee");
				break;

			case 33: // '!'
				m_fJump = 7F;
				m_fGravity = 0.4F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("psykyo");
				break;

			case 34: // '"'
				SetDashSpeed(8F, 0.1F);
				m_fJump = 7F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("terius");
				break;

			case 35: // '#'
				SetDashSpeed(7F, 0.1F);
				m_fJump = 9F;
				m_fGravity = 0.7F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("heihachi");
				break;

			case 36: // '$'
				if (m_bChangeFlag) {
					m_fJump = 13F;
					m_fGravity = 0.5F;
					m_bSkyFlag = true;
					SoundManager.getInstance().PlaySound("superman");
					break;
				}
				SoundManager.getInstance().PlaySound("clark");
				SetDashSpeed(6F, 0.1F);
				break;

			case 37: // '%'
				m_fJump = 13F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("superman");
				break;

			case 38: // '&'
				// With jump 0 and gravity 0.5, m_bSkyFlag still marks character 38 as airborne
				// while it dashes.
				m_fJump = 0.0F;
				m_fGravity = 0.5F;
				SetDashSpeed(7F, 0.1F);
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("kwanwoo");
				break;
			}
			break;

		case 14: // '\016'
		case 15: // '\017'
			AddSpecialKi(3);
			SetDamageSound(0);
			// Characters 2, 3 and 4 change m_iAniNumber to 22 here. Because the animation was
			// already set above, the new number only takes effect on a later attack or animation
			// call.
			switch (m_cCharacterType) {
			case 2: // '\002'
				m_iAniNumber = 22;
				m_fJump = 10F;
				m_fGravity = 0.45F;
				m_bSkyFlag = true;
				break;

			case 3: // '\003'
				m_iAniNumber = 22;
				m_fJump = 9F;
				m_fGravity = 0.45F;
				m_bSkyFlag = true;
				break;

			case 4: // '\004'
				m_iAniNumber = 22;
				m_fJump = 9F;
				m_fGravity = 0.45F;
				m_bSkyFlag = true;
				break;

			case 11: // '\013'
				SoundManager.getInstance().PlaySound("moai");
				break;

			case 12: // '\f'
				SoundManager.getInstance().PlaySound("gae_4");
				break;

			case 13: // '\r'
				SoundManager.getInstance().PlaySound("her");
				break;

			case 15: // '\017'
				m_fJump = 8F;
				m_fGravity = 0.45F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("son");
				SetDashSpeed(6F, 0.1F);
				break;

			case 16: // '\020'
				m_fJump = 8F;
				m_fGravity = 0.45F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("cri");
				break;

			case 20: // '\024'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 22: // '\026'
				// The dash speed need not be a whole number, e.g. 9.2 here and 5.2 for character
				// 24.
				SetDashSpeed(9.2F, 0.1F);
				SoundManager.getInstance().PlaySound("iori");
				break;

			case 23: // '\027'
				SoundManager.getInstance().PlaySound("roopy");
				break;

			case 24: // '\030'
				SetDashSpeed(5.2F, 0.1F);
				SoundManager.getInstance().PlaySound("antonio");
				break;

			case 26: // '\032'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("misskim");
				break;

			case 29: // '\035'
				m_fJump = 12F;
				m_fGravity = 0.45F;
				m_bSkyFlag = true;
				break;

			case 30: // '\036'
				SetDashSpeed(7F, 0.1F);
				SoundManager.getInstance().PlaySound("kjoe");
				break;

			case 31: // '\037'
				SoundManager.getInstance().PlaySound("gario");
				break;

			case 32: // ' '
				SoundManager.getInstance().PlaySound("brlee");
				break;

			case 33: // '!'
				SoundManager.getInstance().PlaySound("psykyo");
				// The dash step is 0.3 here, where most dashes use 0.1.
				SetDashSpeed(2F, 0.3F);
				break;

			case 34: // '"'
				m_fJump = 8F;
				m_fGravity = 0.55F;
				m_bSkyFlag = true;
				break;

			case 35: // '#'
				SetDashSpeed(10F, 0.5F);
				SoundManager.getInstance().PlaySound("heihachi");
				break;

			case 36: // '$'
				if (m_bChangeFlag) {
					SoundManager.getInstance().PlaySound("superman");
					break;
				}
				SoundManager.getInstance().PlaySound("clark");
				break;

			case 37: // '%'
				SoundManager.getInstance().PlaySound("superman");
				break;

			case 38: // '&'
				SetDamageSound(1);
				SoundManager.getInstance().PlaySound("kwanwoo");
				break;

			// These types match no per-character effect for codes 14 and 15, so they fall to the
			// shared default, the same as any unknown type.
			case 27: // '\033'
			case 28: // '\034'
			case 0: // '\0'
			case 1: // '\001'
			case 5: // '\005'
			case 6: // '\006'
			case 7: // '\007'
			case 8: // '\b'
			case 9: // '\t'
			case 10: // '\n'
			case 14: // '\016'
			case 17: // '\021'
			case 18: // '\022'
			case 19: // '\023'
			case 21: // '\025'
			case 25: // '\031'
			default:
				break;
			}
			break;

		case 16: // '\020'
		case 17: // '\021'
			AddSpecialKi(3);
			SetDamageSound(0);
			switch (m_cCharacterType) {
			case 5: // '\005'
				// Character 5 picks its jump from m_iSpecialCount: 4 gives jump 10 with a sound, 3
				// gives 9, and 1 or 2 give 8. Any other count, such as 0, leaves it grounded and
				// silent.
				if (m_iSpecialCount == 4) {
					m_fJump = 10F;
					m_fGravity = 0.5F;
					m_bSkyFlag = true;
					SoundManager.getInstance().PlaySound("dingo_2");
					break;
				}
				if (m_iSpecialCount == 3) {
					m_fJump = 9F;
					m_fGravity = 0.5F;
					m_bSkyFlag = true;
					break;
				}
				if (m_iSpecialCount == 2 || m_iSpecialCount == 1) {
					m_fJump = 8F;
					m_fGravity = 0.5F;
					m_bSkyFlag = true;
					break;
				}
				break;

			case 9: // '\t'
				SoundManager.getInstance().PlaySound("toki_1");
				break;

			case 12: // '\f'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("gae_1");
				break;

			case 13: // '\r'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("her");
				break;

			case 14: // '\016'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("gari");
				break;

			case 15: // '\017'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("son");
				break;

			case 16: // '\020'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("cri");
				break;

			case 17: // '\021'
				SoundManager.getInstance().PlaySound("bae");
				break;

			case 18: // '\022'
				m_fJump = 12F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("pic");
				break;

			case 19: // '\023'
				m_fJump = 11F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 20: // '\024'
				m_fJump = 11F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 22: // '\026'
				SoundManager.getInstance().PlaySound("iori");
				break;

			case 23: // '\027'
				m_fJump = 6F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("roopy");
				break;

			case 25: // '\031'
				SoundManager.getInstance().PlaySound("baedal");
				break;

			case 28: // '\034'
				m_fJump = 6F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				if (m_bChangeFlag) SoundManager.getInstance().PlaySound(
						"arentitan");
				else SoundManager.getInstance().PlaySound("aren");
				break;

			case 29: // '\035'
				SoundManager.getInstance().PlaySound("naruto");
				break;

			case 30: // '\036'
				SoundManager.getInstance().PlaySound("kjoe");
				break;

			case 31: // '\037'
				SoundManager.getInstance().PlaySound("gario");
				break;

			case 32: // ' '
				m_fJump = 9F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("brlee");
				break;

			case 33: // '!'
				SoundManager.getInstance().PlaySound("psykyo");
				break;

			case 34: // '"'
				SoundManager.getInstance().PlaySound("terius");
				break;

			case 35: // '#'
				SetDashSpeed(10F, 0.5F);
				SoundManager.getInstance().PlaySound("heihachi");
				break;

			// In this branch character 36 plays "clark" without checking m_bChangeFlag.
			case 36: // '$'
				SoundManager.getInstance().PlaySound("clark");
				break;

			case 37: // '%'
				SoundManager.getInstance().PlaySound("superman");
				break;

			case 38: // '&'
				SetDamageSound(1);
				SoundManager.getInstance().PlaySound("kwanwoo");
				break;

			case 24: // '\030'
			case 26: // '\032'
			case 27: // '\033'
			case 0: // '\0'
			case 1: // '\001'
			case 2: // '\002'
			case 3: // '\003'
			case 4: // '\004'
			case 6: // '\006'
			case 7: // '\007'
			case 8: // '\b'
			case 10: // '\n'
			case 11: // '\013'
			case 21: // '\025'
			default:
				break;
			}
			break;

		case 18: // '\022'
			// Code 18 empties the special gauge and gives invincibility timed from m_lMujukDelay.
			// It adds no gauge.
			m_iSpecialKi = 0;
			m_bMujukFlag = true;
			m_lMujukDelay = System.currentTimeMillis();
			SetDamageSound(0);
			// Both arms of this switch do the same thing, so the character type makes no
			// difference for code 18. The effect is placed 60 units above m_fY.
			switch (m_cCharacterType) {
			case 0: // '\0'
				SetDamageSound(0);
				EffectManager.GetInstance().AddEffect(5, m_fX,
						m_fY - 60F, 0, false, 0.0F);
				break;

			default:
				SetDamageSound(0);
				EffectManager.GetInstance().AddEffect(5, m_fX,
						m_fY - 60F, 0, false, 0.0F);
				break;
			}

			break;
		}

		// The attack is sent only after all local state is set, so the sent attack includes the
		// jump, dash and animation values set above.
		if (bSend) SendAttack();
	}

	boolean m_bAttackFlag;
	boolean m_bDamageFlag;
	boolean m_bGuardFlag;
	boolean m_bMoveFlag;
	boolean m_bSkyFlag;
	int m_cAttackType;
	int m_cCharacterType;
	float m_fGravity;
	float m_fJump;
	long m_lMoveDelay;
	long m_lMujukDelay;
	boolean m_bMujukFlag = false;
	int m_iDamageCount = 0;
	int m_iMyDamageCount = 0;
	int m_iAttackCount = 0;
	AniMgr _PlayerAni = new AniMgr();
	col _PlayerCol = new col();
	/**
	 * The three slots start null and are only used in game mode 4 by SetAttack.
	 */
	col[] _Col = new col[3];
	int m_iSpecialKi = 0;
	int m_iSpecialCount = 0;
	boolean m_bChangeFlag = false;
	/**
	 * Default position used until a position is assigned; code 18 places its effect relative to
	 * it.
	 */
	float m_fX = 120.0F;
	float m_fY = 220.0F;
	int m_iAniNumber = 0;
}
