-- Master data of the backend stand-in, which the app only reads.
INSERT INTO weather VALUES
    ('Coimbatore', 11.0168, 76.9558, 'IN', 802, 'scattered clouds', 29.5, 62, 1012, 1766018400, 1766059800, 1766040000),
    ('Chennai', 13.0827, 80.2707, 'IN', 721, 'haze', 31.2, 70, 1009, 1766019000, 1766060100, 1766040000),
    ('New Delhi', 28.6139, 77.2090, 'IN', 701, 'mist', 17.6, 55, 1016, 1766022000, 1766059140, 1766040000);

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

-- ==== Home, maps, account, notifications ====

-- ==== Crops and sales ====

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

-- ==== Expenses ====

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

-- ==== Employees ====

-- A farmer with an active pack whose employees have timesheets and attendance (filled by another system).
INSERT INTO users (name, phone, email, password, location, address, pin, usertype)
VALUES ('Karthik', '9000000010', 'workers@farm.example', 'workers1', 'Pollachi', '8 Mill Road', '642001', 'Farmer');
INSERT INTO packs (email, packagetype, package, startdate, enddate)
VALUES ('workers@farm.example', 'Premium', 'Premium Pack', DATEADD('DAY', -10, CURRENT_DATE), DATE '2099-12-31');
INSERT INTO farms (email, name, elatlng, isprimary) VALUES
    ('workers@farm.example', 'Green Acres', '10.6601,77.0081,10.6605,77.0089,10.6598,77.0092', TRUE),
    ('workers@farm.example', 'River Side', '10.6620,77.0101,10.6624,77.0108,10.6617,77.0110', FALSE);
INSERT INTO crops (email, category, producename, location, recordstartdate, seedingdate, expectedharvest, areacultivated,
                   areaunit, irrigationtype, labour, image) VALUES
    ('workers@farm.example', 'Grains', 'Paddy', 'Green Acres', DATE '2025-06-01', DATE '2025-06-05', DATE '2025-10-03', '2',
     'Acre', 'Drip', 'Murugan', 'https://backend.example/files/paddy.png'),
    ('workers@farm.example', 'Vegetables', 'Tomato', 'River Side', DATE '2025-07-01', DATE '2025-07-02', DATE '2025-09-30', '1',
     'Acre', 'Sprinkler', 'Selvi', 'https://backend.example/files/tomato.png');
-- Selvi was added in Tamil: her shift, salary type and gender are the Tamil values that addemployee sends.
INSERT INTO employees (email, laborname, location, age, gender, designation, phone, address, proof, prooftype, doj, shifttype,
                       salarytype, salary, bankaccount, insurance, skillset) VALUES
    ('workers@farm.example', 'Murugan', 'Green Acres', '34', 'Male', 'Employee', '9000000011', '5 Temple Street', 'A-1001',
     'Aadhar Card', DATE '2023-04-01', 'Full time', 'Monthly', 12480, 'SB-2001', 'LIC-3001', 'Ploughing'),
    ('workers@farm.example', 'Selvi', 'River Side', '29', 'பெண்', 'Employee', '9000000012', '9 Lake View', 'V-1002',
     'Voter Id', DATE '2024-01-15', 'முழு நேரம்', 'மாதாந்திர', 10400, 'SB-2002', 'LIC-3002', 'Harvesting'),
    ('workers@farm.example', 'Kannan', 'Green Acres', '41', 'Male', 'Tractor', '9000000013', '2 Canal Road', 'D-1003',
     'Driving License', DATE '2023-04-01', 'Part time', 'Daily', 5200, 'SB-2003', 'LIC-3003', 'Tractor driving');
INSERT INTO timesheets (email, empid, cropid, work, workdate, fromtime, totime)
SELECT 'workers@farm.example', e.id, c.id, t.work, DATEADD('DAY', t.ago, CURRENT_DATE), t.f, t.u
FROM (VALUES ('Murugan', 'Paddy', 'Ploughing', 0, TIME '06:00', TIME '10:00'),
             ('Murugan', 'Paddy', 'Weeding', 0, TIME '11:00', TIME '14:30'),
             ('Murugan', 'Tomato', 'Watering', -1, TIME '07:00', TIME '09:00'),
             ('Selvi', 'Tomato', 'Harvesting', 0, TIME '08:00', TIME '12:00'),
             ('Kannan', 'Paddy', 'Tilling', -2, TIME '09:00', TIME '17:00')) AS t(emp, crop, work, ago, f, u)
JOIN employees e ON e.laborname = t.emp AND e.email = 'workers@farm.example'
JOIN crops c ON c.producename = t.crop AND c.email = 'workers@farm.example'
ORDER BY t.ago DESC, t.f;
INSERT INTO attendance (email, empid, attdate, status)
SELECT 'workers@farm.example', e.id, DATEADD('DAY', a.ago, CURRENT_DATE), a.status
FROM (VALUES ('Murugan', 0, 'Present'), ('Murugan', -1, 'Present'), ('Murugan', -2, 'Halfday-Present'),
             ('Murugan', -3, 'Absent'), ('Selvi', 0, 'Present'), ('Kannan', -2, 'Present')) AS a(emp, ago, status)
JOIN employees e ON e.laborname = a.emp AND e.email = 'workers@farm.example';

-- ==== Inventory, infrastructure, traders ====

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
