-- dxcc: the reference database of JContestLogHQB, opened as jdbc:sqlite:dxcc
-- from the program's working folder. Build (or rebuild) it with:
--     sqlite3 dxcc < dxcc.sql
--
-- DXCC (ID, ID_PFX, CALL): ID_PFX is the entity's prefix, CALL one of its
-- prefix series. gestione_db.trovaDxcc tries the call's first 1, 2, 3 ...
-- characters with "CALL like 'x%' order by CALL, id_pfx limit 1" and keeps the
-- last hit: the entity is that of the smallest row starting with the longest
-- part of the call found in the table. So every series that a longer row
-- extends (KC4 before KC4AA, SV2 before SV2ASP) has its own row, and every
-- prefix series of Europe and the Mediterranean is here, or a call of it would
-- fall to a wrong entity. Special cases are in the code: SV2 calls other than
-- SV2ASP are looked up as SV1, R1F... as R1FJ, a Sardinian IS0/IM0 call with a
-- /digit suffix gives I.
-- Entities that share their prefix with another and have no separate series
-- get no row: Austral, Clipperton and Marquesas Is. (FO), Chesterfield Is. (FK),
-- North Cook Is. (E5), Swains I. (KH8), Malpelo I. (HK0), South Shetland Is. (VP8).

PRAGMA encoding = 'UTF-8';
BEGIN TRANSACTION;
DROP TABLE IF EXISTS info;
DROP TABLE IF EXISTS DXCC;
DROP TABLE IF EXISTS LOC_CALL;
DROP TABLE IF EXISTS PROVINCE;

-- station data (formDatiContest, Gestione > Dati contest) and the recording
-- setting (Configura > Registra QSO): AUDIO 3 = off, 1 = single QSO, 2 = whole contest
CREATE TABLE info (CALL CHAR(20), NOME_OP CHAR(50), LOCATORE CHAR(10), INDIRIZZO CHAR(100),
    CITTA CHAR(50), CAP CHAR(10), EMAIL CHAR(50), STATO CHAR(50), AUDIO INT);
INSERT INTO info VALUES ('', '', '', '', '', '', '', '', 3);

CREATE TABLE DXCC (ID INTEGER PRIMARY KEY AUTOINCREMENT, ID_PFX CHAR(10), CALL CHAR(10));

-- Europe and the Mediterranean: one row for each prefix series of each entity
-- Italy (Sicily included)
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('I','I'),('I','IA'),('I','IB'),('I','IC'),('I','ID'),('I','IE'),('I','IF'),('I','IG'),
 ('I','IH'),('I','II'),('I','IJ'),('I','IK'),('I','IL'),('I','IM'),('I','IN'),('I','IO'),
 ('I','IP'),('I','IQ'),('I','IR'),('I','IS'),('I','IT'),('I','IU'),('I','IV'),('I','IW'),
 ('I','IX'),('I','IY'),('I','IZ');
-- Sardinia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('IS','IS0'),('IS','IM0');
-- San Marino
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('T7','T7');
-- Vatican
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('HV','HV');
-- Sovereign Military Order of Malta
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('1A','1A');
-- Malta
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('9H','9H');
-- Germany
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('DL','DA'),('DL','DB'),('DL','DC'),('DL','DD'),('DL','DE'),('DL','DF'),('DL','DG'),('DL','DH'),
 ('DL','DI'),('DL','DJ'),('DL','DK'),('DL','DL'),('DL','DM'),('DL','DN'),('DL','DO'),('DL','DP'),
 ('DL','DQ'),('DL','DR');
-- France
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('F','F'),('F','TM'),('F','TH'),('F','TP'),('F','FT'),('F','FT4'),('F','FT5');
-- Corsica
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('TK','TK');
-- Monaco
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('3A','3A');
-- Andorra
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('C3','C3');
-- Spain
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('EA','EA'),('EA','EB'),('EA','EC'),('EA','ED'),('EA','EE'),('EA','EF'),('EA','EG'),('EA','EH'),
 ('EA','AM'),('EA','AN'),('EA','AO');
-- Balearic Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('EA6','EA6'),('EA6','EB6'),('EA6','EC6'),('EA6','ED6'),('EA6','EE6'),('EA6','EF6'),
 ('EA6','EG6'),('EA6','EH6'),('EA6','AM6'),('EA6','AN6'),('EA6','AO6');
-- Canary Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('EA8','EA8'),('EA8','EB8'),('EA8','EC8'),('EA8','ED8'),('EA8','EE8'),('EA8','EF8'),
 ('EA8','EG8'),('EA8','EH8'),('EA8','AM8'),('EA8','AN8'),('EA8','AO8');
-- Ceuta & Melilla
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('EA9','EA9'),('EA9','EB9'),('EA9','EC9'),('EA9','ED9'),('EA9','EE9'),('EA9','EF9'),
 ('EA9','EG9'),('EA9','EH9'),('EA9','AM9'),('EA9','AN9'),('EA9','AO9');
-- Portugal
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('CT','CQ'),('CT','CR'),('CT','CS'),('CT','CT');
-- Madeira Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('CT3','CQ3'),('CT3','CR3'),('CT3','CS3'),('CT3','CT3'),('CT3','CQ9'),('CT3','CR9'),
 ('CT3','CS9'),('CT3','CT9');
-- Azores
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('CU','CU'),('CU','CQ8'),('CU','CR8'),('CU','CS8'),('CU','CT8');
-- Gibraltar
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ZB2','ZB'),('ZB2','ZG');
-- England
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('G','G'),('G','GX'),('G','GB'),('G','M'),('G','MX'),('G','2E');
-- Isle of Man
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('GD','GD'),('GD','GT'),('GD','MD'),('GD','MT'),('GD','2D');
-- Northern Ireland
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('GI','GI'),('GI','GN'),('GI','MI'),('GI','MN'),('GI','2I');
-- Jersey
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('GJ','GJ'),('GJ','GH'),('GJ','MJ'),('GJ','MH'),('GJ','2J');
-- Scotland
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('GM','GM'),('GM','GS'),('GM','MM'),('GM','MS'),('GM','2M');
-- Guernsey
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('GU','GU'),('GU','GP'),('GU','MU'),('GU','MP'),('GU','2U');
-- Wales
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('GW','GW'),('GW','GC'),('GW','MW'),('GW','MC'),('GW','2W');
-- Ireland
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('EI','EI'),('EI','EJ');
-- Iceland
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('TF','TF');
-- Netherlands
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('PA','PA'),('PA','PB'),('PA','PC'),('PA','PD'),('PA','PE'),('PA','PF'),('PA','PG'),('PA','PH'),
 ('PA','PI');
-- Belgium
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ON','ON'),('ON','OO'),('ON','OP'),('ON','OQ'),('ON','OR'),('ON','OS'),('ON','OT');
-- Luxembourg
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('LX','LX');
-- Switzerland
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('HB','HB'),('HB','HE');
-- Liechtenstein
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('HB0','HB0'),('HB0','HE0');
-- ITU HQ Geneva
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('4U1I','4U1I');
-- Austria
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('OE','OE'),('OE','4U1V');
-- Czech Republic
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('OK','OK'),('OK','OL');
-- Slovak Republic
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('OM','OM');
-- Poland
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('SP','SN'),('SP','SO'),('SP','SP'),('SP','SQ'),('SP','SR'),('SP','HF'),('SP','3Z');
-- Hungary
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('HA','HA'),('HA','HG');
-- Slovenia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('S5','S5');
-- Croatia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('9A','9A');
-- Bosnia-Herzegovina
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('E7','E7'),('E7','T9');
-- Serbia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('YU','YT'),('YU','YU'),('YU','4N');
-- Montenegro
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('4O','4O');
-- Kosovo
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('Z6','Z6');
-- North Macedonia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('Z3','Z3');
-- Albania
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ZA','ZA');
-- Greece
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('SV','SV'),('SV','SW'),('SV','SX'),('SV','SY'),('SV','SZ'),('SV','J4'),('SV','SV2'),
 ('SV','SV2A'),('SV','SV2AS');
-- Dodecanese
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('SV5','SV5'),('SV5','SW5'),('SV5','SX5'),('SV5','SY5'),('SV5','SZ5'),('SV5','J45');
-- Crete
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('SV9','SV9'),('SV9','SW9'),('SV9','SX9'),('SV9','SY9'),('SV9','SZ9'),('SV9','J49');
-- Mount Athos
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('SV/A','SV2ASP');
-- Bulgaria
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('LZ','LZ');
-- Romania
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('YO','YO'),('YO','YP'),('YO','YQ'),('YO','YR');
-- Moldova
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ER','ER');
-- Ukraine
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('UR','UR'),('UR','US'),('UR','UT'),('UR','UU'),('UR','UV'),('UR','UW'),('UR','UX'),('UR','UY'),
 ('UR','UZ'),('UR','EM'),('UR','EN'),('UR','EO');
-- Belarus
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('EU','EU'),('EU','EV'),('EU','EW');
-- European Russia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('UA','R1'),('UA','R3'),('UA','R4'),('UA','R5'),('UA','R6'),('UA','R7'),('UA','RA'),('UA','RB'),
 ('UA','RC'),('UA','RD'),('UA','RE'),('UA','RF'),('UA','RG'),('UA','RH'),('UA','RI'),('UA','RJ'),
 ('UA','RK'),('UA','RL'),('UA','RM'),('UA','RN'),('UA','RO'),('UA','RP'),('UA','RQ'),('UA','RR'),
 ('UA','RS'),('UA','RT'),('UA','RU'),('UA','RV'),('UA','RW'),('UA','RX'),('UA','RY'),('UA','RZ'),
 ('UA','UA'),('UA','UB'),('UA','UC'),('UA','UD'),('UA','UE'),('UA','UF'),('UA','UG'),('UA','UH'),
 ('UA','UI'),('UA','R1A'),('UA','R1F'),('UA','RI1'),('UA','RI1A');
-- Kaliningrad
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('UA2','R2'),('UA2','RA2'),('UA2','RB2'),('UA2','RC2'),('UA2','RD2'),('UA2','RE2'),
 ('UA2','RF2'),('UA2','RG2'),('UA2','RH2'),('UA2','RI2'),('UA2','RJ2'),('UA2','RK2'),
 ('UA2','RL2'),('UA2','RM2'),('UA2','RN2'),('UA2','RO2'),('UA2','RP2'),('UA2','RQ2'),
 ('UA2','RR2'),('UA2','RS2'),('UA2','RT2'),('UA2','RU2'),('UA2','RV2'),('UA2','RW2'),
 ('UA2','RX2'),('UA2','RY2'),('UA2','RZ2'),('UA2','UA2'),('UA2','UB2'),('UA2','UC2'),
 ('UA2','UD2'),('UA2','UE2'),('UA2','UF2'),('UA2','UG2'),('UA2','UH2'),('UA2','UI2');
-- Asiatic Russia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('UA9','R8'),('UA9','R9'),('UA9','R0'),('UA9','RA8'),('UA9','RA9'),('UA9','RA0'),('UA9','RB8'),
 ('UA9','RB9'),('UA9','RB0'),('UA9','RC8'),('UA9','RC9'),('UA9','RC0'),('UA9','RD8'),
 ('UA9','RD9'),('UA9','RD0'),('UA9','RE8'),('UA9','RE9'),('UA9','RE0'),('UA9','RF8'),
 ('UA9','RF9'),('UA9','RF0'),('UA9','RG8'),('UA9','RG9'),('UA9','RG0'),('UA9','RH8'),
 ('UA9','RH9'),('UA9','RH0'),('UA9','RI8'),('UA9','RI9'),('UA9','RI0'),('UA9','RJ8'),
 ('UA9','RJ9'),('UA9','RJ0'),('UA9','RK8'),('UA9','RK9'),('UA9','RK0'),('UA9','RL8'),
 ('UA9','RL9'),('UA9','RL0'),('UA9','RM8'),('UA9','RM9'),('UA9','RM0'),('UA9','RN8'),
 ('UA9','RN9'),('UA9','RN0'),('UA9','RO8'),('UA9','RO9'),('UA9','RO0'),('UA9','RP8'),
 ('UA9','RP9'),('UA9','RP0'),('UA9','RQ8'),('UA9','RQ9'),('UA9','RQ0'),('UA9','RR8'),
 ('UA9','RR9'),('UA9','RR0'),('UA9','RS8'),('UA9','RS9'),('UA9','RS0'),('UA9','RT8'),
 ('UA9','RT9'),('UA9','RT0'),('UA9','RU8'),('UA9','RU9'),('UA9','RU0'),('UA9','RV8'),
 ('UA9','RV9'),('UA9','RV0'),('UA9','RW8'),('UA9','RW9'),('UA9','RW0'),('UA9','RX8'),
 ('UA9','RX9'),('UA9','RX0'),('UA9','RY8'),('UA9','RY9'),('UA9','RY0'),('UA9','RZ8'),
 ('UA9','RZ9'),('UA9','RZ0'),('UA9','UA8'),('UA9','UA9'),('UA9','UA0'),('UA9','UB8'),
 ('UA9','UB9'),('UA9','UB0'),('UA9','UC8'),('UA9','UC9'),('UA9','UC0'),('UA9','UD8'),
 ('UA9','UD9'),('UA9','UD0'),('UA9','UE8'),('UA9','UE9'),('UA9','UE0'),('UA9','UF8'),
 ('UA9','UF9'),('UA9','UF0'),('UA9','UG8'),('UA9','UG9'),('UA9','UG0'),('UA9','UH8'),
 ('UA9','UH9'),('UA9','UH0'),('UA9','UI8'),('UA9','UI9'),('UA9','UI0');
-- Franz Josef Land
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('R1FJ','R1FJ');
-- Estonia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ES','ES');
-- Latvia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('YL','YL');
-- Lithuania
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('LY','LY');
-- Finland
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('OH','OF'),('OH','OG'),('OH','OH'),('OH','OI'),('OH','OJ');
-- Aland Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('OH0','OH0'),('OH0','OF0'),('OH0','OG0'),('OH0','OI0');
-- Market Reef
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('OJ0','OJ0');
-- Sweden
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('SM','SA'),('SM','SB'),('SM','SC'),('SM','SD'),('SM','SE'),('SM','SF'),('SM','SG'),('SM','SH'),
 ('SM','SI'),('SM','SJ'),('SM','SK'),('SM','SL'),('SM','SM'),('SM','7S'),('SM','8S');
-- Norway
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('LA','LA'),('LA','LB'),('LA','LC'),('LA','LD'),('LA','LE'),('LA','LF'),('LA','LG'),('LA','LH'),
 ('LA','LI'),('LA','LJ'),('LA','LK'),('LA','LL'),('LA','LM'),('LA','LN');
-- Svalbard
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('JW','JW');
-- Jan Mayen
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('JX','JX');
-- Denmark
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('OZ','OZ'),('OZ','OU'),('OZ','OV'),('OZ','5P'),('OZ','5Q');
-- Faroe Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('OY','OY'),('OY','OW');
-- Turkey
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('TA','TA'),('TA','TB'),('TA','TC'),('TA','YM');
-- Cyprus
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('5B','5B'),('5B','C4'),('5B','H2'),('5B','P3');
-- UK Sovereign Base Areas on Cyprus
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ZC4','ZC4');
-- Israel
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('4X','4X'),('4X','4Z');
-- Palestine
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('E4','E4');
-- Lebanon
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('OD','OD');
-- Syria
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('YK','YK'),('YK','6C');
-- Jordan
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('JY','JY');
-- Egypt
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('SU','SU'),('SU','SS'),('SU','6A'),('SU','6B');
-- Libya
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('5A','5A');
-- Tunisia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('3V','3V'),('3V','TS');
-- Algeria
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('7X','7T'),('7X','7U'),('7X','7V'),('7X','7W'),('7X','7X'),('7X','7Y');
-- Morocco
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('CN','CN'),('CN','5C'),('CN','5D'),('CN','5E'),('CN','5F'),('CN','5G');
-- Western Sahara
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('S0','S0');
-- Georgia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('4L','4L');
-- Armenia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('EK','EK');
-- Azerbaijan
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('4J','4J'),('4J','4K');
-- Kazakhstan
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('UN','UN'),('UN','UO'),('UN','UP'),('UN','UQ');

-- Rest of the world: the main prefix series of each entity
-- United States
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('K','K'),('K','W'),('K','N'),('K','AA'),('K','AB'),('K','AC'),('K','AD'),('K','AE'),('K','AF'),
 ('K','AG'),('K','AI'),('K','AJ'),('K','AK'),('K','KC'),('K','KC4'),('K','KC4A'),('K','KC4U'),
 ('K','KG');
-- Alaska
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('KL','KL'),('KL','NL'),('KL','WL'),('KL','AL');
-- Hawaii
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('KH6','KH'),('KH6','NH'),('KH6','WH'),('KH6','AH'),('KH6','KH7');
-- Mariana Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('KH0','KH0'),('KH0','NH0'),('KH0','WH0'),('KH0','AH0');
-- Baker & Howland Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('KH1','KH1');
-- Guam
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('KH2','KH2'),('KH2','NH2'),('KH2','WH2'),('KH2','AH2');
-- Johnston I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('KH3','KH3');
-- Midway I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('KH4','KH4');
-- Palmyra & Jarvis Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('KH5','KH5');
-- Kure I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('KH7K','KH7K');
-- American Samoa
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('KH8','KH8'),('KH8','NH8'),('KH8','WH8'),('KH8','AH8');
-- Wake I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('KH9','KH9');
-- Puerto Rico
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('KP4','KP'),('KP4','NP'),('KP4','WP');
-- Navassa I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('KP1','KP1');
-- US Virgin Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('KP2','KP2'),('KP2','NP2'),('KP2','WP2');
-- Desecheo I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('KP5','KP5');
-- Guantanamo Bay
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('KG4','KG4');
-- Canada
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VE','VA'),('VE','VB'),('VE','VC'),('VE','VD'),('VE','VE'),('VE','VF'),('VE','VG'),('VE','VO'),
 ('VE','VX'),('VE','VY'),('VE','CY'),('VE','CZ'),('VE','CF'),('VE','CG'),('VE','CH'),('VE','CI'),
 ('VE','CJ'),('VE','CK'),('VE','XJ'),('VE','XK'),('VE','XL'),('VE','XM'),('VE','XN'),('VE','XO');
-- Sable I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('CY0','CY0');
-- St. Paul I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('CY9','CY9');
-- St. Pierre & Miquelon
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FP','FP');
-- Greenland
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('OX','OX'),('OX','XP');
-- Bermuda
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VP9','VP9');
-- Mexico
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('XE','XA'),('XE','XB'),('XE','XC'),('XE','XD'),('XE','XE'),('XE','XF'),('XE','XG'),('XE','XH'),
 ('XE','XI'),('XE','4A'),('XE','4B'),('XE','4C'),('XE','6D'),('XE','6E'),('XE','6F'),('XE','6G'),
 ('XE','6H'),('XE','6I'),('XE','6J');
-- Revillagigedo
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('XF4','XF4');
-- Guatemala
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('TG','TG'),('TG','TD');
-- Belize
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('V3','V3');
-- El Salvador
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('YS','YS'),('YS','HU');
-- Honduras
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('HR','HR'),('HR','HQ');
-- Nicaragua
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('YN','YN'),('YN','H6'),('YN','H7'),('YN','HT');
-- Costa Rica
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('TI','TI'),('TI','TE');
-- Cocos I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('TI9','TI9');
-- Panama
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('HP','HP'),('HP','HO'),('HP','3E'),('HP','3F'),('HP','H3'),('HP','H8'),('HP','H9');
-- Cuba
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('CM','CM'),('CM','CO'),('CM','CL'),('CM','T4');
-- Bahamas
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('C6','C6');
-- Turks & Caicos Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VP5','VP5');
-- Cayman Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ZF','ZF');
-- Jamaica
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('6Y','6Y');
-- Haiti
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('HH','HH'),('HH','4V');
-- Dominican Republic
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('HI','HI');
-- Anguilla
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VP2E','VP2E');
-- Montserrat
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VP2M','VP2M');
-- British Virgin Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VP2V','VP2V');
-- Saint Martin
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FS','FS');
-- Sint Maarten
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('PJ7','PJ7');
-- Saint Barthelemy
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FJ','FJ');
-- Saba & St. Eustatius
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('PJ5','PJ5'),('PJ5','PJ6');
-- St. Kitts & Nevis
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('V4','V4');
-- Antigua & Barbuda
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('V2','V2');
-- Guadeloupe
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FG','FG');
-- Dominica
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('J7','J7');
-- Martinique
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FM','FM');
-- St. Lucia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('J6','J6');
-- St. Vincent
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('J8','J8');
-- Barbados
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('8P','8P');
-- Grenada
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('J3','J3');
-- Trinidad & Tobago
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('9Y','9Y'),('9Y','9Z');
-- Aves I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('YV0','YV0');
-- Bonaire
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('PJ4','PJ4');
-- Curacao
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('PJ2','PJ2');
-- Aruba
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('P4','P4');
-- San Andres & Providencia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('HK0/A','HK0');
-- Colombia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('HK','HK'),('HK','HJ'),('HK','5J'),('HK','5K');
-- Venezuela
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('YV','YV'),('YV','YW'),('YV','YX'),('YV','YY'),('YV','4M');
-- Guyana
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('8R','8R');
-- Suriname
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('PZ','PZ');
-- French Guiana
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FY','FY');
-- Ecuador
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('HC','HC'),('HC','HD');
-- Galapagos Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('HC8','HC8'),('HC8','HD8');
-- Peru
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('OA','OA'),('OA','OB'),('OA','OC'),('OA','4T');
-- Brazil
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('PY','PP'),('PY','PQ'),('PY','PR'),('PY','PS'),('PY','PT'),('PY','PU'),('PY','PV'),('PY','PW'),
 ('PY','PX'),('PY','PY'),('PY','ZV'),('PY','ZW'),('PY','ZX'),('PY','ZY'),('PY','ZZ'),
 ('PY','PP0'),('PY','PY0');
-- Fernando de Noronha
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('PY0F','PY0F'),('PY0F','PP0F');
-- St. Peter & St. Paul Rocks
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('PY0S','PY0S');
-- Trindade & Martim Vaz Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('PY0T','PY0T');
-- Bolivia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('CP','CP');
-- Paraguay
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ZP','ZP');
-- Uruguay
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('CX','CX'),('CX','CV'),('CX','CW');
-- Argentina
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('LU','LO'),('LU','LP'),('LU','LQ'),('LU','LR'),('LU','LS'),('LU','LT'),('LU','LU'),('LU','LV'),
 ('LU','LW'),('LU','AY'),('LU','AZ'),('LU','L2'),('LU','L3'),('LU','L4'),('LU','L5'),('LU','L6'),
 ('LU','L7'),('LU','L8'),('LU','L9');
-- Chile
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('CE','CA'),('CE','CB'),('CE','CC'),('CE','CD'),('CE','CE'),('CE','XQ'),('CE','XR'),('CE','3G'),
 ('CE','CE0'),('CE','XR0');
-- Easter I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('CE0Y','CE0Y'),('CE0Y','XR0Y');
-- San Felix & San Ambrosio
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('CE0X','CE0X'),('CE0X','XR0X');
-- Juan Fernandez Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('CE0Z','CE0Z'),('CE0Z','XR0Z');
-- Falkland Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VP8','VP8'),('VP8','VP8O'),('VP8','VP8OR'),('VP8','VP8S'),('VP8','VP8ST'),('VP8','VP8T'),
 ('VP8','VP8TH');
-- South Georgia I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VP8/G','VP8SG');
-- South Orkney Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VP8/O','VP8ORK');
-- South Sandwich Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VP8/S','VP8STI'),('VP8/S','VP8THU');
-- Antarctica
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('CE9','CE9'),('CE9','KC4AA'),('CE9','KC4US'),('CE9','RI1AN'),('CE9','R1AN'),('CE9','VK0');
-- Bouvet I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('3Y/B','3Y'),('3Y/B','3Y0');
-- Peter 1 I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('3Y/P','3Y0X');
-- Mauritania
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('5T','5T');
-- Senegal
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('6W','6W'),('6W','6V');
-- The Gambia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('C5','C5');
-- Guinea-Bissau
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('J5','J5');
-- Guinea
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('3X','3X');
-- Sierra Leone
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('9L','9L');
-- Liberia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('EL','EL'),('EL','5L'),('EL','5M'),('EL','6Z'),('EL','A8'),('EL','D5');
-- Cote d'Ivoire
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('TU','TU');
-- Ghana
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('9G','9G');
-- Togo
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('5V','5V');
-- Benin
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('TY','TY');
-- Nigeria
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('5N','5N'),('5N','5O');
-- Niger
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('5U','5U');
-- Mali
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('TZ','TZ');
-- Burkina Faso
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('XT','XT');
-- Chad
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('TT','TT');
-- Cameroon
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('TJ','TJ');
-- Central African Republic
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('TL','TL');
-- Equatorial Guinea
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('3C','3C');
-- Annobon I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('3C0','3C0');
-- Sao Tome & Principe
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('S9','S9');
-- Gabon
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('TR','TR');
-- Republic of the Congo
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('TN','TN');
-- Dem. Republic of the Congo
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('9Q','9Q'),('9Q','9R'),('9Q','9S'),('9Q','9T');
-- Angola
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('D2','D2'),('D2','D3');
-- Cape Verde
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('D4','D4');
-- St. Helena
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ZD7','ZD7');
-- Ascension I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ZD8','ZD8');
-- Tristan da Cunha & Gough Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ZD9','ZD9');
-- Sudan
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ST','ST'),('ST','6T'),('ST','6U');
-- South Sudan
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('Z8','Z8');
-- Eritrea
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('E3','E3');
-- Ethiopia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ET','ET'),('ET','9E'),('ET','9F');
-- Djibouti
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('J2','J2');
-- Somalia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('T5','T5'),('T5','6O');
-- Kenya
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('5Z','5Z'),('5Z','5Y');
-- Uganda
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('5X','5X');
-- Rwanda
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('9X','9X');
-- Burundi
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('9U','9U');
-- Tanzania
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('5H','5H'),('5H','5I');
-- Zambia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('9J','9J');
-- Malawi
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('7Q','7Q');
-- Mozambique
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('C9','C9');
-- Zimbabwe
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('Z2','Z2');
-- Botswana
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('A2','A2'),('A2','8O');
-- Namibia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('V5','V5');
-- South Africa
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ZS','ZS'),('ZS','ZR'),('ZS','ZT'),('ZS','ZU'),('ZS','S8');
-- Prince Edward & Marion Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ZS8','ZS8');
-- Eswatini
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('3DA','3DA');
-- Lesotho
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('7P','7P');
-- Madagascar
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('5R','5R'),('5R','5S'),('5R','6X');
-- Comoros
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('D6','D6');
-- Mayotte
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FH','FH');
-- Reunion I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FR','FR');
-- Glorioso Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FR/G','FT4G');
-- Juan de Nova & Europa
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FR/J','FT4J');
-- Tromelin I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FR/T','FT4T');
-- Mauritius
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('3B8','3B8');
-- Agalega & St. Brandon Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('3B6','3B6'),('3B6','3B7');
-- Rodrigues I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('3B9','3B9');
-- Seychelles
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('S7','S7');
-- Chagos Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VQ9','VQ9');
-- Crozet I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FT5W','FT5W');
-- Kerguelen Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FT5X','FT5X');
-- Amsterdam & St. Paul Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FT5Z','FT5Z');
-- Uzbekistan
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('UK','UJ'),('UK','UK'),('UK','UL'),('UK','UM');
-- Kyrgyzstan
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('EX','EX');
-- Tajikistan
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('EY','EY');
-- Turkmenistan
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('EZ','EZ');
-- Afghanistan
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('YA','YA'),('YA','T6');
-- Pakistan
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('AP','AP'),('AP','AQ'),('AP','AR'),('AP','AS'),('AP','6P'),('AP','6Q'),('AP','6R'),('AP','6S');
-- India
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VU','VU'),('VU','AT'),('VU','AU'),('VU','AV'),('VU','AW'),('VU','8T'),('VU','8U'),('VU','8V'),
 ('VU','8W'),('VU','8X'),('VU','8Y');
-- Andaman & Nicobar Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VU4','VU4');
-- Lakshadweep Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VU7','VU7');
-- Sri Lanka
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('4S','4S'),('4S','4P'),('4S','4Q'),('4S','4R');
-- Maldives
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('8Q','8Q');
-- Nepal
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('9N','9N');
-- Bhutan
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('A5','A5');
-- Bangladesh
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('S2','S2'),('S2','S3');
-- Myanmar
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('XZ','XZ'),('XZ','XY');
-- Thailand
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('HS','HS'),('HS','E2');
-- Laos
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('XW','XW');
-- Cambodia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('XU','XU');
-- Vietnam
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('3W','3W'),('3W','XV');
-- West Malaysia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('9M2','9M'),('9M2','9W');
-- East Malaysia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('9M6','9M6'),('9M6','9M8'),('9M6','9W6'),('9M6','9W8');
-- Singapore
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('9V','9V'),('9V','S6');
-- Brunei
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('V8','V8');
-- Indonesia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('YB','YB'),('YB','YC'),('YB','YD'),('YB','YE'),('YB','YF'),('YB','YG'),('YB','YH'),('YB','PK'),
 ('YB','PL'),('YB','PM'),('YB','PN'),('YB','PO'),('YB','JZ'),('YB','7A'),('YB','7B'),('YB','7C'),
 ('YB','7D'),('YB','7E'),('YB','7F'),('YB','7G'),('YB','7H'),('YB','7I'),('YB','8A'),('YB','8B'),
 ('YB','8C'),('YB','8D'),('YB','8E'),('YB','8F'),('YB','8G'),('YB','8H'),('YB','8I');
-- Timor-Leste
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('4W','4W');
-- Philippines
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('DU','DU'),('DU','DV'),('DU','DW'),('DU','DX'),('DU','DY'),('DU','DZ'),('DU','4D'),('DU','4E'),
 ('DU','4F'),('DU','4G'),('DU','4H'),('DU','4I');
-- Spratly Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('1S','1S');
-- China
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('BY','B'),('BY','BS');
-- Scarborough Reef
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('BS7','BS7');
-- Taiwan
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('BV','BM'),('BV','BN'),('BV','BO'),('BV','BP'),('BV','BQ'),('BV','BU'),('BV','BV'),('BV','BW'),
 ('BV','BX'),('BV','BQ9'),('BV','BV9');
-- Pratas I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('BV9P','BV9P'),('BV9P','BQ9P');
-- Hong Kong
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VR','VR');
-- Macao
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('XX9','XX9');
-- Mongolia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('JT','JT'),('JT','JU'),('JT','JV');
-- DPR of Korea
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('P5','P5'),('P5','HM');
-- Republic of Korea
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('HL','HL'),('HL','DS'),('HL','DT'),('HL','6K'),('HL','6L'),('HL','6M'),('HL','6N'),('HL','D7'),
 ('HL','D8'),('HL','D9');
-- Japan
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('JA','JA'),('JA','JB'),('JA','JC'),('JA','JD'),('JA','JE'),('JA','JF'),('JA','JG'),('JA','JH'),
 ('JA','JI'),('JA','JJ'),('JA','JK'),('JA','JL'),('JA','JM'),('JA','JN'),('JA','JO'),('JA','JP'),
 ('JA','JQ'),('JA','JR'),('JA','JS'),('JA','7J'),('JA','7K'),('JA','7L'),('JA','7M'),('JA','7N'),
 ('JA','8J'),('JA','8K'),('JA','8L'),('JA','8M'),('JA','8N');
-- Ogasawara
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('JD/O','JD1');
-- Minami Torishima
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('JD/M','JD1Y');
-- Iran
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('EP','EP'),('EP','EQ'),('EP','9B'),('EP','9C'),('EP','9D');
-- Iraq
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('YI','YI'),('YI','HN');
-- Kuwait
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('9K','9K');
-- Saudi Arabia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('HZ','HZ'),('HZ','7Z'),('HZ','8Z');
-- Bahrain
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('A9','A9');
-- Qatar
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('A7','A7');
-- United Arab Emirates
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('A6','A6');
-- Oman
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('A4','A4');
-- Yemen
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('7O','7O');
-- United Nations HQ
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('4U1U','4U1U');
-- Australia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VK','VK'),('VK','AX'),('VK','VH'),('VK','VI'),('VK','VJ'),('VK','VL'),('VK','VM'),('VK','VN'),
 ('VK','VK9');
-- Heard I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VK0H','VK0H');
-- Macquarie I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VK0M','VK0M');
-- Cocos (Keeling) Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VK9C','VK9C');
-- Lord Howe I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VK9L','VK9L');
-- Mellish Reef
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VK9M','VK9M');
-- Norfolk I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VK9N','VK9N');
-- Willis I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VK9W','VK9W');
-- Christmas I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VK9X','VK9X');
-- New Zealand
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ZL','ZL'),('ZL','ZM');
-- Chatham Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ZL7','ZL7'),('ZL7','ZM7');
-- Kermadec Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ZL8','ZL8'),('ZL8','ZM8');
-- NZ Subantarctic Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ZL9','ZL9');
-- Tokelau Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('ZK3','ZK3');
-- South Cook Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('E5/S','E5');
-- Niue
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('E6','E6');
-- Papua New Guinea
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('P2','P2');
-- Solomon Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('H4','H4');
-- Temotu Province
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('H40','H40');
-- Vanuatu
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('YJ','YJ');
-- New Caledonia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FK','FK');
-- Fiji
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('3D2','3D2');
-- Conway Reef
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('3D2/C','3D2C');
-- Rotuma I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('3D2/R','3D2R');
-- Tonga
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('A3','A3');
-- Samoa
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('5W','5W');
-- Wallis & Futuna Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FW','FW');
-- Tuvalu
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('T2','T2');
-- Western Kiribati
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('T30','T30');
-- Central Kiribati
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('T31','T31');
-- Eastern Kiribati
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('T32','T32');
-- Banaba I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('T33','T33');
-- Nauru
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('C2','C2');
-- Marshall Is.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('V7','V7');
-- Micronesia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('V6','V6');
-- Palau
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('T8','T8');
-- French Polynesia
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('FO','FO');
-- Pitcairn I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VP6','VP6');
-- Ducie I.
INSERT INTO DXCC (ID_PFX,CALL) VALUES
 ('VP6D','VP6D');

-- locator archive shown while typing a call (leggiLocatori): a few samples;
-- QTA = how many times the call was heard from that locator
CREATE TABLE LOC_CALL (ID INTEGER PRIMARY KEY AUTOINCREMENT, CALL CHAR(20), LOCATORE CHAR(10), QTA INT);
INSERT INTO LOC_CALL (CALL,LOCATORE,QTA) VALUES
 ('IK0ABC','JN61FV',5), ('IK0ABC','JN62KA',1), ('IW0XYZ','JN61HV',3), ('IS0ABC','JM49OF',2),
 ('IT9ABC','JM77NL',2), ('I4ABC','JN54QL',4), ('IW1ABC','JN35TB',1), ('DL1ABC','JO62QM',3),
 ('F5XYZ','JN18EU',1), ('HB9ABC','JN47FJ',1), ('OE3ABC','JN88EF',2), ('S51ABC','JN76JB',2),
 ('9A1ABC','JN75WT',1);

-- Italian province codes (verificaProvincia, Province contests); the last
-- line holds the Sardinian codes CI, OG, OT, VS, still met in logs
CREATE TABLE PROVINCE (PV CHAR(2) PRIMARY KEY);
INSERT INTO PROVINCE (PV) VALUES
 ('AL'),('AT'),('BI'),('CN'),('NO'),('TO'),('VB'),('VC'),('AO'),
 ('BG'),('BS'),('CO'),('CR'),('LC'),('LO'),('MB'),('MI'),('MN'),('PV'),('SO'),('VA'),
 ('BZ'),('TN'),('BL'),('PD'),('RO'),('TV'),('VE'),('VI'),('VR'),('GO'),('PN'),('TS'),('UD'),
 ('GE'),('IM'),('SP'),('SV'),('BO'),('FC'),('FE'),('MO'),('PC'),('PR'),('RA'),('RE'),('RN'),
 ('AR'),('FI'),('GR'),('LI'),('LU'),('MS'),('PI'),('PO'),('PT'),('SI'),('PG'),('TR'),
 ('AN'),('AP'),('FM'),('MC'),('PU'),('FR'),('LT'),('RI'),('RM'),('VT'),
 ('AQ'),('CH'),('PE'),('TE'),('CB'),('IS'),('AV'),('BN'),('CE'),('NA'),('SA'),
 ('BA'),('BR'),('BT'),('FG'),('LE'),('TA'),('MT'),('PZ'),('CS'),('CZ'),('KR'),('RC'),('VV'),
 ('AG'),('CL'),('CT'),('EN'),('ME'),('PA'),('RG'),('SR'),('TP'),('CA'),('NU'),('OR'),('SS'),('SU'),
 ('CI'),('OG'),('OT'),('VS');
COMMIT;
