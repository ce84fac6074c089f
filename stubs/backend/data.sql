-- Master data of the backend stand-in, which the app only reads.
INSERT INTO weather VALUES ('Coimbatore', 'IN', 802, 'scattered clouds', 29.5, 62, 1012, 1766018400, 1766059800, 1766040000);

-- Crop catalogue: categories, and each crop with its image and days from seeding to harvest.
INSERT INTO categories VALUES
    ('Vegetables', 'https://backend.example/files/vegetables.png'),
    ('Fruits', 'https://backend.example/files/fruits.png'),
    ('Grains', 'https://backend.example/files/grains.png'),
    ('Cattle', 'https://backend.example/files/cattle.png');
INSERT INTO catalogue VALUES
    ('Tomato', 'Vegetables', 'https://backend.example/files/tomato.png', 90),
    ('Brinjal', 'Vegetables', 'https://backend.example/files/brinjal.png', 120),
    ('Onion', 'Vegetables', 'https://backend.example/files/onion.png', 110),
    ('Banana', 'Fruits', 'https://backend.example/files/banana.png', 300),
    ('Mango', 'Fruits', 'https://backend.example/files/mango.png', 150),
    ('Paddy', 'Grains', 'https://backend.example/files/paddy.png', 120),
    ('Maize', 'Grains', 'https://backend.example/files/maize.png', 100),
    ('Cow', 'Cattle', 'https://backend.example/files/cow.png', 365);

-- A farmer whose trial pack has ended.
INSERT INTO users (name, phone, email, password, location, address, pin, usertype)
VALUES ('Muthu', '9000000001', 'ended@farm.example', 'ended1', 'Erode', '3 Canal Street', '638001', 'Farmer');
INSERT INTO packs (email, packagetype, package, startdate, enddate)
VALUES ('ended@farm.example', 'Trial', 'Trial Pack', DATEADD('DAY', -60, CURRENT_DATE), DATEADD('DAY', -30, CURRENT_DATE));

-- ==== Home, maps, account, notifications (issue: home) ====

-- ==== Crops and sales (issue: produce) ====

-- Recommendations for each crop of the catalogue.
INSERT INTO recommendations VALUES
    ('Tomato', 'Transplant 25-day seedlings', 'June-July, November-December', '90 days', 'Every 3-4 days', 'Every 4-5 days',
     '10000 kg', 10000, 'Farmyard manure 10 t, NPK 30:40:20 kg', 'Neem oil 3% against fruit borer', 'Well-drained red loam', '20', 'Stake the plants at 30 days'),
    ('Brinjal', 'Transplant 30-day seedlings', 'December-January, May-June', '120 days', 'Every 4-5 days', 'Every 5-6 days',
     '12000 kg', 12000, 'Farmyard manure 10 t, NPK 40:20:12 kg', 'Remove borer-hit shoots; neem seed extract 5%', 'Sandy loam', '18', 'Pick fruits while glossy'),
    ('Onion', 'Plant bulblets on ridges', 'April-May, October-November', '110 days', 'Once', 'Every 7 days',
     '6000 kg', 6000, 'Farmyard manure 12 t, NPK 24:24:12 kg', 'Thrips: blue sticky traps', 'Friable loam', '25', 'Stop watering 10 days before harvest'),
    ('Banana', 'Suckers in pits 1.8 m apart', 'February-April', '300 days', 'Once per bunch', 'Every 7 days',
     '20000 kg', 20000, 'NPK 110:35:330 g per plant in splits', 'Weevil: clean planting material', 'Deep rich loam', '30', 'Prop the plants when bunches form'),
    ('Mango', 'Grafts in pits 10 m apart', 'July-December', '150 days from flowering', 'Once a year', 'Every 15 days',
     '4000 kg', 4000, 'Farmyard manure 50 kg, NPK 1:0.5:1 kg per tree', 'Hopper: spray at panicle emergence', 'Deep well-drained loam', '10', 'Prune after harvest'),
    ('Paddy', 'Transplant 25-day seedlings', 'June-July (Kuruvai), August (Samba)', '120 days', 'Once', 'Keep 2-5 cm of standing water',
     '2400 kg', 2400, 'NPK 48:20:20 kg in splits', 'Stem borer: light traps', 'Clay loam', '25', 'Drain the field 10 days before harvest'),
    ('Maize', 'Dibble seeds 20 cm apart', 'June-July, January-February', '100 days', 'Once', 'Every 8-10 days',
     '3000 kg', 3000, 'NPK 100:50:30 kg', 'Fall armyworm: whorl spray of neem oil', 'Well-drained loam', '15', 'Harvest when husks dry'),
    ('Cow', 'Stall-fed', 'All year', 'Daily milking', 'Twice a day', 'Fresh water always', '3600 litres', 3600,
     'Green fodder 25 kg and concentrate 2 kg a day', 'Deworm every 3 months', 'Not applicable', '1', 'Vaccinate against foot and mouth disease');

-- Area units in acres (1 acre = 43560 sqft = 100 cent; 1 kuli = 144 sqft; 1 maa = 100 kuli), English and Tamil.
INSERT INTO areaunits VALUES
    ('Sqft', 0.000023), ('Kuli', 0.003306), ('Acre', 1), ('Maa', 0.330579), ('Cent', 0.01),
    ('சதுர அடி', 0.000023), ('குழி', 0.003306), ('ஏக்கர்', 1), ('மா', 0.330579), ('சென்ட்', 0.01);

-- ==== Expenses (issue: expense) ====

-- Expense categories with their icons, in the wizard's order ("Seeding" is shown as "Sowing").
INSERT INTO expensecategories VALUES
    ('Harvester', 'https://backend.example/files/harvester.png', 1),
    ('Labour Men', 'https://backend.example/files/labourmen.png', 2),
    ('Labour Woman', 'https://backend.example/files/labourwoman.png', 3),
    ('Tea & Snacks', 'https://backend.example/files/teasnacks.png', 4),
    ('Breakfast', 'https://backend.example/files/breakfast.png', 5),
    ('Lunch', 'https://backend.example/files/lunch.png', 6),
    ('Commute', 'https://backend.example/files/commute.png', 7),
    ('Plumber', 'https://backend.example/files/plumber.png', 8),
    ('Electrician', 'https://backend.example/files/electrician.png', 9),
    ('Earth Mover', 'https://backend.example/files/earthmover.png', 10),
    ('Tractor', 'https://backend.example/files/tractor.png', 11),
    ('Seeding', 'https://backend.example/files/seeding.png', 12),
    ('Manuring', 'https://backend.example/files/manuring.png', 13),
    ('Feeding', 'https://backend.example/files/feeding.png', 14),
    ('Employee Salary', 'https://backend.example/files/employeesalary.png', 15),
    ('Advisor', 'https://backend.example/files/advisor.png', 16);

-- Labour activities ("Seeding" and "Clearing" are shown as "Sowing" and "Weeding").
INSERT INTO expenseactivities VALUES
    ('Seeding', 'Crop', 1),
    ('Clearing', 'Crop', 2),
    ('Watering', NULL, 3),
    ('Plowing', 'Crop', 4),
    ('Manuring', 'Crop', 5),
    ('Harvesting', 'Crop', 6),
    ('Civil Work', NULL, 7),
    ('Feeding', 'Cattle', 8),
    ('Cattle Bathing', 'Cattle', 9);

-- A crop of the farmer whose pack has ended, added before it ended (no add goes through now): the expense screens open for it.
INSERT INTO crops (email, category, producename, location, recordstartdate, seedingdate, expectedharvest, image)
VALUES ('ended@farm.example', 'Grains', 'Paddy', 'Canal Farm', DATEADD('DAY', -50, CURRENT_DATE), DATEADD('DAY', -50, CURRENT_DATE),
        DATEADD('DAY', 70, CURRENT_DATE), 'https://backend.example/files/paddy.png');

-- ==== Employees (issue: employee) ====

-- ==== Inventory, infrastructure, traders (issue: inventory) ====

-- A farmer whose crops are on offer to traders.
INSERT INTO users (name, phone, email, password, location, address, pin, usertype)
VALUES ('Lakshmi Devi', '9000000002', 'seller@farm.example', 'seller1', 'Kangeyam', '8 Mill Road', '638701', 'Farmer');
INSERT INTO packs (email, packagetype, package, startdate, enddate)
VALUES ('seller@farm.example', 'Trial', 'Trial Pack', CURRENT_DATE, DATEADD('DAY', 30, CURRENT_DATE));
INSERT INTO crops (email, category, producename, location, recordstartdate, seedingdate, expectedharvest, areacultivated, areaunit,
                   irrigationtype, labour, image)
VALUES ('seller@farm.example', 'Fruits', 'Banana', 'Kangeyam', DATEADD('DAY', -60, CURRENT_DATE), DATEADD('DAY', -60, CURRENT_DATE),
        DATEADD('DAY', 240, CURRENT_DATE), '2', 'Acre', 'Drip', '', 'https://backend.example/files/banana.png'),
       ('seller@farm.example', 'Vegetables', 'Tomato', 'Kangeyam', DATEADD('DAY', -30, CURRENT_DATE), DATEADD('DAY', -30, CURRENT_DATE),
        DATEADD('DAY', 60, CURRENT_DATE), '50', 'Cent', 'Normal', '', 'https://backend.example/files/tomato.png');
