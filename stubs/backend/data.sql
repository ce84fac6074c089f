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
